/*
 * Reads the single stored Account from the default Realm and derives the user, token and JSON
 * bodies from it. current() opens a Realm, takes the first Account, copies it out, and closes the
 * Realm. user(), loginToken(), isLogin(), tokenJson() and getUserJson() each call current() again,
 * so every call reads the store afresh. With no stored Account they fall back to a blank User, an
 * empty token and false.
 */
package com.talvotia.teacher.Model.Entry;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Account extends RealmObject implements Serializable {

    @PrimaryKey
    private int id;

    private String loginToken;

    private User user;

    public static Account current(){
        final Realm realm = Realm.getDefaultInstance();
        Account account = realm.where(Account.class).findFirst();
        if (account != null) {
            // The copy is detached, so it stays readable after realm.close() below, whereas a
            // managed object would not.
            account = realm.copyFromRealm(account);
        }
        realm.close();
        return account;
    }

    public static User user(){
        Account account = current();
        return account!=null?account.user:new User();
    }

    public static String loginToken(){
        Account account = current();
        return account!=null?account.loginToken:"";
    }

    public static boolean isLogin(){
        Account account=current();
        return account!=null;
    }

    @android.support.annotation.NonNull
    public static JSONObject tokenJson(){
        String token=loginToken();

        JSONObject object=new JSONObject();
        try {
            object.put("token",token);
        }catch (Exception e){
            e.printStackTrace();
        }
        return object;
    }

    public void setToken(String token){
        this.loginToken = token;
    }

    public static JSONObject getUserJson(){
        JSONObject jsonObject=new JSONObject();
        // With no Account this is a new User, so every field written below is 0 or an empty
        // string.
        User user=Account.user();
        try {
            jsonObject.put("id",user.id);
            jsonObject.put("avatar",user.avatar);
            jsonObject.put("name",user.name);
            jsonObject.put("cellphone",user.cellphone);
            jsonObject.put("grade",user.grade);
            // Written as the constant 1, not taken from user.grade.
            jsonObject.put("currentGrade",1);
            jsonObject.put("sex",user.sex);
            jsonObject.put("schoolId",user.schoolId);
            jsonObject.put("schoolName",user.schoolName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
