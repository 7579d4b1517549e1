/*
 * Generic holder of one T value in field t, the same shape as ChangeEvent.
 */
package com.talvotia.teacher.Model.Entry;

public class RefreshEvent<T> {
    public T t;
}
