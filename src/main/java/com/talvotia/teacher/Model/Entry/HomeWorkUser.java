/*
 * Groups an ArrayList of User objects under one level name.
 */
package com.talvotia.teacher.Model.Entry;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeWorkUser implements Serializable {
    public String levelName;
    public ArrayList<User> users;
}
