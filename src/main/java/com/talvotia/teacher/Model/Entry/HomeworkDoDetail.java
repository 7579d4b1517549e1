/*
 * Homework result summary. The average score, average time, creation time and deadline default to
 * 0. users groups lists by string key, kept in insertion order.
 */
package com.talvotia.teacher.Model.Entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HomeworkDoDetail implements Serializable {
    public int avgScore=0;
    public int avgUseTime=0;

    public LinkedHashMap<String, ArrayList<User>> users;

    public long createTime=0;
    public long deadline=0;
}
