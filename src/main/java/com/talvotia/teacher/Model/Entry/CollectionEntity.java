/*
 * Plain holder for one collected article, with a getter and a setter per field and no validation.
 * Its twelve fields are the article fields of ArticleDetailBean under snake_case names. It leaves
 * out the column fields and the reader's subscription and collection state.
 */
package com.talvotia.teacher.Model.Entry;

/**
 * An article the teacher has collected.
 */
public class CollectionEntity {
    /**
     * Setters store values as given, so null strings stay null and numbers are taken unchecked.
     */
    private int created_time;
    private int grade;
    private int id;
    private String introduction;
    private int play_num;
    private String image;
    private int video_id;
    private String teacher_avatar;
    private int teacher_id;
    private String teacher_name;
    private String title;
    private String url;

    public int getCreated_time() {
        return created_time;
    }

    public void setCreated_time(int created_time) {
        this.created_time = created_time;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
