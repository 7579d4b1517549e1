package com.talvotia.teacher.Model.API.Internal;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.schedulers.Schedulers;

/**
 * RxJava call adapter whose calls run on the io scheduler, since no caller subscribes on another
 * thread. Every 2xx body is emitted whatever its error_code; HTTP and IO failures reach onError.
 */
public class APICallAdapterFactory {
    public static CallAdapter.Factory create() {
        return RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());
    }
}
