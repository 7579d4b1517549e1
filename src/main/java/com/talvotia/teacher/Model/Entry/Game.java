/*
 * Serializable game entry with an id, name, image and url.
 */
package com.talvotia.teacher.Model.Entry;

import java.io.Serializable;

public class Game implements Serializable{
    public String name;
    public String image;
    public String url;
    public int id;
}
