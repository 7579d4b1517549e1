/*
 * Serializable value holding an article's numeric id and title.
 */
package com.talvotia.teacher.Model.Entry;

import java.io.Serializable;

public class Article implements Serializable{
    public int id;
    public String title;
}
