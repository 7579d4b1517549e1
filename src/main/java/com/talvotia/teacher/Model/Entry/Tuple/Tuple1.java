package com.talvotia.teacher.Model.Entry.Tuple;

/**
 * One page of a list: the items, the total count and whether another page follows.
 */
public class Tuple1<X> {
    public X items;
    public int count;
    public boolean next;
}
