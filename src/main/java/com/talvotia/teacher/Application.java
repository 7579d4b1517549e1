/*
 * Keeps the application object in a static Context and initializes Realm once, before any activity
 * is created.
 */
package com.talvotia.teacher;

import android.content.Context;

import io.realm.Realm;

public class Application extends android.app.Application {
    public static Context shareInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        shareInstance = this;
        Realm.init(this);
    }
}
