/*
 * Realm-stored banner keyed by id. Only id, type, image and teacherId have getters, and type_id
 * and url are read as public fields.
 */
package com.talvotia.teacher.Model.Entry;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class BannerInfo extends RealmObject implements Serializable{
    @PrimaryKey
    public int id;
    public String type;
    public int type_id;
    public String image;
    public int teacherId;
    public String url;

    public int getId() { return id; }
    public String getType() { return type; }
    public String getImage() { return image; }
    public int getTeacherId() { return teacherId; }
}
