/*
 * Serializable class reference holding its id, a code and a name.
 */
package com.talvotia.teacher.Model.Entry;

import java.io.Serializable;

public class SharedClass implements Serializable {
    public int classId;
    public String classCode;
    public String className;
}
