/*
 * Realm record of one download, keyed by the string vid, with its path, status, size and progress.
 * checked starts false.
 */
package com.talvotia.teacher.Model.Entry;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class DownLoadInfo extends RealmObject implements Serializable{
    @PrimaryKey
    public String vid;
    public String name;
    public String cover;
    public String savePath;
    public int status;
    public int size;
    public int progress;
    public boolean checked=false;

}
