/*
 * Serializable contest entry with its User, video id, grade, semester, vote and play counts. Every
 * string defaults to empty except name and unitName, and voted starts false.
 */
package com.talvotia.teacher.Model.Entry;

import java.io.Serializable;

public class VideoContest implements Serializable{
    public int id;
    public String name;
    public User user;
    public String aliyunVodId="";
    public String image="";
    public int semester;
    public int grade;
    public String unitName;
    public int voteNum;
    public boolean voted=false;
    public String intro="";
    public int playNum;
    public int commentNum;
    public String playAuth="";
}
