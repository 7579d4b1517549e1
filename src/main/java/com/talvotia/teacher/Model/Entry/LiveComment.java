/*
 * Builds a chat comment from a JSON string by reading senderAvatar, senderId, content and
 * senderName. Every field starts empty, so null or malformed input yields a comment whose fields
 * are all empty strings.
 */
package com.talvotia.teacher.Model.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveComment {
    public String avatar;
    public String comment;
    public String id;
    public String name;

    public LiveComment() {
        this.avatar = "";
        this.comment = "";
        this.name = "";
        this.id = "";
    }

    public static LiveComment parse(String json) {
        LiveComment model = new LiveComment();
        if (json != null) {
            try {
                JSONObject obj = new JSONObject(json);
                model.avatar = obj.optString("senderAvatar", "");
                // senderId is read as an int and turned into text, so 42 becomes "42", and a
                // missing or non-numeric id becomes "0".
                model.id = obj.optInt("senderId", 0) + "";
                model.comment = obj.optString("content", "");
                model.name = obj.optString("senderName", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return model;
    }
}
