/*
 * Stand-in for Umeng analytics (served, but it fails verification under Robolectric): events
 * are only logged.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String event) {
        Log.i("MobclickAgent", event);
    }
}
