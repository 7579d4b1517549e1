/*
 * Realm-stored user keyed by id, holding profile, school, score and activation fields.
 */
package com.talvotia.teacher.Model.Entry;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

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
     * Sets every string to empty and every number to 0. A fresh User, such as the fallback from
     * Account.user(), therefore reads without null strings and puts empty values into getUserJson.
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

}
