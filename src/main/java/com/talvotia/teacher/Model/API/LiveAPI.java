/*
 * Wraps the live-session endpoints. liveGet maps the reply's data object into a LiveEnter.
 * liveSubscribe and liveSubscribeCancel post the same body to two different endpoints and pass the
 * raw reply back. All three put Account.loginToken() and the live id in the body, print and ignore
 * a failed put, and deliver on the Android main thread.
 */
package com.talvotia.teacher.Model.API;

import com.talvotia.teacher.Model.API.Internal.API;
import com.talvotia.teacher.Model.Entry.Account;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LiveAPI extends API {
  /**
   * Loads one live session and delivers it on the main thread. A reply without "data", such as a
   * refusal, reaches the subscriber as an error with the server's message.
   */
  public static Observable<LiveEnter> liveGet(int liveId) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("token", Account.loginToken());
      // The live id is sent under "id" here, while both subscription calls send it under
      // "live_id".
      jsonObject.put("id", liveId);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return base.liveGet(jsonObject)
        .map(jsonObject1 -> {
          LiveEnter liveEnter = new LiveEnter();
          JSONObject json = jsonObject1.optJSONObject("data");
          // If data is absent, json is null and the first optInt throws. The catch turns that into
          // the IllegalStateException that reaches onError.
          try {
            liveEnter.id = json.optInt("id", 0);
            liveEnter.playUrl = json.optString("play_url", "");
            liveEnter.chatroomId = json.optInt("chatroom_id", 0);
            liveEnter.playSum = json.optInt("play_sum", 0);
            liveEnter.teacherName = json.optString("teacher_name", "");
            liveEnter.teacherAvatar = json.optString("teacher_avatar", "");
            liveEnter.title = json.optString("title", "");
            liveEnter.intro = json.optString("introduction", "");
            liveEnter.image = json.optString("image", "");
            liveEnter.aliyun_video_id = json.optString("aliyun_video_id", "");
            liveEnter.startTime = json.optInt("start_time", 0);
            liveEnter.expireTime = json.optInt("expire_time", 0);
            liveEnter.subscription = json.optBoolean("subscription", false);
            liveEnter.subscriptionNum = json.optInt("subscription_number", 0);
          } catch (Exception e) {
            // msgs falls back to an empty string, so the error message is empty when the reply
            // carries none.
            throw new IllegalStateException(jsonObject1.optString("msgs"), e);
          }
          return liveEnter;
        })
        .observeOn(AndroidSchedulers.mainThread());
  }

  public static Observable<JSONObject> liveSubscribe(int liveId) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("token", Account.loginToken());
      jsonObject.put("live_id", liveId);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return base.liveSubscribe(jsonObject)
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * The body is identical to liveSubscribe's; only the endpoint differs.
   */
  public static Observable<JSONObject> liveSubscribeCancel(int liveId) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("token", Account.loginToken());
      jsonObject.put("live_id", liveId);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return base.liveSubscribeCancel(jsonObject)
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Holds one live session as liveGet fills it. Field defaults match liveGet's fallbacks (0, empty
   * string, false), so a key missing from the reply leaves its field unchanged.
   */
  public static class LiveEnter {
    public int id = 0;
    public int chatroomId = 0;
    public String aliyun_video_id = "";
    public String playUrl = "";
    public int playSum = 0;
    public String teacherName = "";
    public String teacherAvatar = "";
    public String title = "";
    public String intro = "";
    public String image = "";
    public int startTime;
    public int expireTime;
    public boolean subscription;
    public int subscriptionNum;
  }
}
