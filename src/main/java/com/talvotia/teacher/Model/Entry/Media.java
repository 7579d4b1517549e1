/*
 * Serializable media item with catalogue fields and a raw JSONArray rule. It also holds local
 * playback state: savePath starts empty, playAuth is unset, and complete is false.
 */
package com.talvotia.teacher.Model.Entry;

import java.io.Serializable;

import org.json.JSONArray;

public class Media implements Serializable{
    public int id;
    public String name;
    public String type;
    public String image;
    public int playSum;
    public String aliyunVideoId;
    public String introduction;
    public JSONArray rule;

    public String savePath="";
    public String playAuth;
    public boolean complete=false;
}
