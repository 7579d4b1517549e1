package com.talvotia.teacher.Model.Entry;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * User stored in Realm and keyed by id, so saving a repeated id overwrites the row.
 */
public class User extends RealmObject implements Serializable{
    @PrimaryKey
    public int id;
    public String name;
    public String avatar;
    public String cellphone;
    public String grade;
    public String intro;
    public String sex;
    public int schoolId;
    public int score;
    public String schoolName;
    public int activation;
    public long updatedTime;

    /**
     * Every string defaults to empty and every number to zero, so a blank User stands in for a
     * signed-out user without null checks.
     */
    public User(){
        this.id=0;
        this.name="";
        this.avatar="";
        this.cellphone="";
        this.grade="";
        this.intro="";
        this.sex="";
        this.schoolId=0;
        this.score=0;
        this.schoolName="";
        this.activation=0;
        this.updatedTime=0;
    }

    // Realm's bytecode enhancer writes these accessors; without it they are written here.
    public int realmGet$id() { return id; }
    public void realmSet$id(int id) { this.id = id; }
    public String realmGet$name() { return name; }
    public void realmSet$name(String name) { this.name = name; }
    public String realmGet$avatar() { return avatar; }
    public void realmSet$avatar(String avatar) { this.avatar = avatar; }
    public String realmGet$cellphone() { return cellphone; }
    public int realmGet$score() { return score; }
    public void realmSet$score(int score) { this.score = score; }
    public String realmGet$schoolName() { return schoolName; }
    public void realmSet$schoolName(String schoolName) { this.schoolName = schoolName; }
}
