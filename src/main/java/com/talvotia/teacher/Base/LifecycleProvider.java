/*
 * Forwards each lifecycle event of its owner into a subject; bindUntilEvent completes a stream
 * when a chosen event arrives.
 */
package com.talvotia.teacher.Base;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Ends an RxJava stream when its owner reaches a lifecycle event.
 */
public class LifecycleProvider implements GenericLifecycleObserver {
    private final PublishSubject<Lifecycle.Event> events = PublishSubject.create();

    public LifecycleProvider(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        events.onNext(event);
    }

    public <T> Observable.Transformer<T, T> bindUntilEvent(Lifecycle.Event event) {
        // The subject replays nothing, so binding after the event has passed leaves the stream
        // running until that event comes again.
        return observable -> observable.takeUntil(events.filter(e -> e == event));
    }
}
