/*
 * Serializable school reference holding a numeric id and a name.
 */
package com.talvotia.teacher.Model.Entry;

import java.io.Serializable;

public class School implements Serializable{
    public int id;
    public String name;

}
