/*
 * Generic holder that carries one value of type T in the public field t.
 */
package com.talvotia.teacher.Model.Entry;

public class ChangeEvent<T> {
    public T t;
}
