package com.talvotia.teacher.Model.Entry;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Banner entry cached in Realm, keyed by id so a repeated id replaces the row.
 */
public class BannerInfo extends RealmObject implements Serializable{
    @PrimaryKey
    public int id;
    public String type;
    public int type_id;
    public String image;
    public int teacherId;
    public String url;

    // Realm's bytecode enhancer writes these accessors; without it they are written here.
    public void realmSet$id(int id) { this.id = id; }
    public void realmSet$type(String type) { this.type = type; }
    public void realmSet$type_id(int type_id) { this.type_id = type_id; }
    public void realmSet$image(String image) { this.image = image; }
    public void realmSet$teacherId(int teacherId) { this.teacherId = teacherId; }
    public void realmSet$url(String url) { this.url = url; }

    public int getId() { return id; }
    public String getType() { return type; }
    public String getImage() { return image; }
    public int getTeacherId() { return teacherId; }
}
