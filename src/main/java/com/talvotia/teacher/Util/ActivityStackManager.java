/*
 * One shared instance records each activity passed to addActivity as a weak reference, so being
 * listed never keeps an activity from being garbage collected. Entries are only ever added here.
 */
package com.talvotia.teacher.Util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that have started, without keeping them alive.
 */
public class ActivityStackManager {
    private static final ActivityStackManager instance = new ActivityStackManager();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return instance;
    }

    /**
     * Duplicates are not checked, so adding the same activity twice stores two references.
     */
    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }
}
