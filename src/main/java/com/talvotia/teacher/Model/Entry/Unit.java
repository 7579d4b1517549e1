/*
 * Named unit with an id that holds an ArrayList of its Lesson objects.
 */
package com.talvotia.teacher.Model.Entry;

import java.io.Serializable;
import java.util.ArrayList;

public class Unit implements Serializable{
    public int id;
    public String name;
    public ArrayList<Lesson> lessons;
}
