/*
 * Plain bean for one ranked contest video. Its text fields cover the video, its image, the
 * teacher, the school and an introduction, and its int fields hold the contest id, creation time
 * and play, comment and vote counts. Each of the twelve fields has a getter and a setter and no
 * other logic.
 */
package com.talvotia.teacher.Model.Entry;

public class RankingBean {

    /**
     * String fields have no defaults, so their getters return null until a setter or deserializer
     * fills them, unlike VideoContest's empty-string defaults.
     */
    private String aliyunVodId;
    private String videoName;
    private String teacherAvatar;
    private String teacherName;
    private String school;
    private String introduction;
    private int videoContestId;
    /**
     * Held as an int, so its range ends at 2147483647, while RecommendArticle keeps createdTime as
     * a long.
     */
    private int createdTime;
    /**
     * The int counts read 0 until set.
     */
    private int playNumber;
    private int commentNumber;
    private int voteNumber;
    private String image;

    public String getAliyunVodId() {
        return aliyunVodId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setAliyunVodId(String aliyunVodId) {
        this.aliyunVodId = aliyunVodId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getVideoContestId() {
        return videoContestId;
    }

    public void setVideoContestId(int videoContestId) {
        this.videoContestId = videoContestId;
    }

    public int getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(int createdTime) {
        this.createdTime = createdTime;
    }

    public int getPlayNumber() {
        return playNumber;
    }

    public void setPlayNumber(int playNumber) {
        this.playNumber = playNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getVoteNumber() {
        return voteNumber;
    }

    public void setVoteNumber(int voteNumber) {
        this.voteNumber = voteNumber;
    }
}
