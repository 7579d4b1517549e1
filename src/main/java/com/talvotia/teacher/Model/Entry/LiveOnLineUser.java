/*
 * Holds the online viewer count as text, defaulting to "0".
 */
package com.talvotia.teacher.Model.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveOnLineUser {
    public String onlineUser;

    public LiveOnLineUser() {
        this.onlineUser = "0";
    }

    public static LiveOnLineUser parse(String json){
        LiveOnLineUser model=new LiveOnLineUser();
        if(json!=null){
            try {
                JSONObject obj=new JSONObject(json);
                // optString turns a numeric value into text, so {"online_user":15} gives "15". A
                // missing key, malformed JSON or null input leaves "0".
                model.onlineUser=obj.optString("online_user","0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return model;
    }
}
