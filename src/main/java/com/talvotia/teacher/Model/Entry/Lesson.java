/*
 * Serializable lesson with descriptive fields and like and comment counts. It nests lists of
 * completion info, media, articles and other Lesson objects as recommendations. like starts false,
 * and every list stays null until assigned.
 */
package com.talvotia.teacher.Model.Entry;

import java.io.Serializable;
import java.util.ArrayList;

public class Lesson implements Serializable{
    public int id;
    public String name;
    public String knowledge;
    public String intro;
    public String image;
    public boolean serious;
    public int likeNum;
    public boolean like=false;
    public int commentNum;
    public ArrayList<HomeworkCompleteInfo> completeInfos;
    public ArrayList<Media> mediaList;
    public ArrayList<Article> articleList;
    public ArrayList<Lesson> recommendLessons;
}
