/*
 * Per-class homework counts: completeNumber finished out of classMateNumber, together with the
 * class name, image, id and grade.
 */
package com.talvotia.teacher.Model.Entry;

import java.io.Serializable;

public class HomeworkCompleteInfo implements Serializable{
    public String className;
    public String classImage;
    public int classId;
    public int classMateNumber;
    public int completeNumber;
    public int grade;
}
