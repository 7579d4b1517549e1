/*
 * Serializable recommended article with column title and avatar, play count, image, introduction,
 * teacher id and a long createdTime.
 */
package com.talvotia.teacher.Model.Entry;

import java.io.Serializable;

public class RecommendArticle implements Serializable {
    public int id;
    public String title;
    public String columnTitle;
    public String columnAvatar;
    public int playNum;
    public String image;
    public String introduction;
    public long createdTime;
    public int teacherId;
}
