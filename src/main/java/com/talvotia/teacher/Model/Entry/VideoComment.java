/*
 * Comment with author name, avatar, content and time, defaulting to empty strings. replies nests
 * further VideoComment objects and starts as an empty list rather than null.
 */
package com.talvotia.teacher.Model.Entry;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoComment implements Serializable {
    public int id;
    public String name="";
    public String avatar="";
    public String content="";
    public long time;
    public ArrayList<VideoComment> replies=new ArrayList<>();
}
