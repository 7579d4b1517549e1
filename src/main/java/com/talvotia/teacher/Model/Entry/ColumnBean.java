/*
 * Plain holder for a column's listing data: its id, title, subtitle, introduction and avatar, its
 * teacher's id, name and avatar, a subscriber count and the daka flag. Each setter stores what it
 * is given; nothing is computed or checked.
 */
package com.talvotia.teacher.Model.Entry;

/**
 * A column (special column) as listed by the server.
 */
public class ColumnBean {
    private String introduction;
    private int id;
    private String title;
    private String subtitle;
    private boolean daka;
    /**
     * A plain int that nothing here keeps in step with subscription changes.
     */
    private int subscriptionNumber;
    private String teacherAvatar;
    private int teacherId;
    /**
     * The column's own avatar, kept apart from teacherAvatar.
     */
    private String avatar;
    private String teacherName;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isDaka() {
        return daka;
    }

    public void setDaka(boolean daka) {
        this.daka = daka;
    }

    public int getSubscriptionNumber() {
        return subscriptionNumber;
    }

    public void setSubscriptionNumber(int subscriptionNumber) {
        this.subscriptionNumber = subscriptionNumber;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
