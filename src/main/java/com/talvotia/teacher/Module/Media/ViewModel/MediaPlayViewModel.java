/*
 * Loads a live entry by id, then requests play authorization for its video. Both results go into
 * the one shared `mediaEnter`, which `enterObservable` emits.
 */
package com.talvotia.teacher.Module.Media.ViewModel;

import com.talvotia.teacher.Base.BaseViewModel;
import com.talvotia.teacher.Model.API.LiveAPI;
import com.talvotia.teacher.Model.API.MediaAPI;

import rx.Observable;

public class MediaPlayViewModel extends BaseViewModel {

    public final int id;

    public Observable<MediaAPI.MediaEnter> enterObservable;

    public MediaAPI.MediaEnter mediaEnter = new MediaAPI.MediaEnter();

    public MediaPlayViewModel(int id) {
        this.id = id;
        enterObservable = LiveAPI.liveGet(id).flatMap(enter -> {
           mediaEnter.enter = enter;
           return MediaAPI.playAuth(enter.aliyun_video_id).map(json -> {
                // If the response has no data object, `optString` is called on null and throws.
                // The subscriber then gets an error with the server's message instead of
                // `mediaEnter`.
                try {
                    mediaEnter.playAuth = json.optJSONObject("data").optString("play_auth");
                } catch (Exception e) {
                    throw new IllegalStateException(json.optString("msgs"), e);
                }
                return mediaEnter;
           });
        });
    }
}
