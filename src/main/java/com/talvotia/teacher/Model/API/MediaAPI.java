/*
 * Requests playback authorization for a video by sending the login token and the video id under
 * aliyun_video_id through the base client, and passes the raw JSON reply to main-thread
 * subscribers without parsing it.
 */
package com.talvotia.teacher.Model.API;

import com.talvotia.teacher.Model.API.Internal.API;
import com.talvotia.teacher.Model.Entry.Account;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MediaAPI extends API {
    public static class MediaEnter {
        public LiveAPI.LiveEnter enter;
        public String playAuth = "";
    }

    public static Observable<JSONObject> playAuth(String videoId) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", Account.loginToken());
            object.put("aliyun_video_id", videoId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base.playAuth(object).observeOn(AndroidSchedulers.mainThread());
    }
}
