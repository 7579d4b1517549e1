/*
 * Plain holder for one article's detail, with getter and setter pairs; nothing is validated or
 * derived. Besides the article it carries its column (id, title, avatar) and its author. It also
 * carries the reader's own state: whether the column is subscribed, whether the article is
 * collected, and the column's subscriber count, which ColumnArticleActivity changes locally after
 * a successful toggle.
 */
package com.talvotia.teacher.Model.Entry;

/**
 * One article with its column, its counts and the reader's subscription and collection.
 */
public class ArticleDetailBean {
    private int createdTime;
    private int grade;
    private int id;
    private String image;
    private String introduction;
    /**
     * Shown by ColumnArticleActivity as the read count; for example, 12 appears as "12阅读".
     */
    private int playNum;
    private String teacherAvatar;
    /**
     * Sent together with specialColumnId when the subscription is toggled.
     */
    private int teacherId;
    private String teacherName;
    private String title;
    /**
     * Opens the column detail from the article screen and identifies the column in subscription
     * requests.
     */
    private int specialColumnId;
    private String specialColumnTitle;
    /**
     * Used for both the cover and the toolbar avatar; the article's own image is used only for
     * sharing.
     */
    private String specialColumnAvatar;
    /**
     * Loaded into the web view as the article body and also passed as the shared link.
     */
    private String url;
    private int videoId;
    /**
     * Flipped only after the server confirms a collect or an uncollect.
     */
    private boolean collection;
    private boolean subscription;
    /**
     * Kept in step by hand: a confirmed subscribe adds 1 and an unsubscribe subtracts 1, so 10
     * becomes 11 or 9.
     */
    private int subscription_number;

    public int getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(int createdTime) {
        this.createdTime = createdTime;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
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

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSpecialColumnId() {
        return specialColumnId;
    }

    public void setSpecialColumnId(int specialColumnId) {
        this.specialColumnId = specialColumnId;
    }

    public String getSpecialColumnTitle() {
        return specialColumnTitle;
    }

    public void setSpecialColumnTitle(String specialColumnTitle) {
        this.specialColumnTitle = specialColumnTitle;
    }

    public String getSpecialColumnAvatar() {
        return specialColumnAvatar;
    }

    public void setSpecialColumnAvatar(String specialColumnAvatar) {
        this.specialColumnAvatar = specialColumnAvatar;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }

    public int getSubscription_number() {
        return subscription_number;
    }

    public void setSubscription_number(int subscription_number) {
        this.subscription_number = subscription_number;
    }
}
