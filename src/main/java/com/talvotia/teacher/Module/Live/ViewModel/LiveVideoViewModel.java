/*
 * Holds a live session id and an observable for that session's enter data; doOnNext stores each
 * emitted value in liveEnter, so that field stays null until a subscriber receives a value.
 */
package com.talvotia.teacher.Module.Live.ViewModel;

import com.talvotia.teacher.Base.BaseViewModel;
import com.talvotia.teacher.Model.API.LiveAPI;

import rx.Observable;

public class LiveVideoViewModel extends BaseViewModel {

    public final int liveId;
    public final Observable<LiveAPI.LiveEnter> enterObservable;
    public LiveAPI.LiveEnter liveEnter;

    public LiveVideoViewModel(int liveId) {
        this.liveId = liveId;

        enterObservable = LiveAPI.liveGet(liveId).doOnNext(liveEnter -> this.liveEnter = liveEnter);
    }
}
