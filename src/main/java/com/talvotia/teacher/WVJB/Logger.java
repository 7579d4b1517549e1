/*
 * Logs errors under the tag WVJB. String.valueOf turns a null message into the text "null".
 */
package com.talvotia.teacher.WVJB;

import android.util.Log;

public class Logger {
    private static final String TAG = "WVJB";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
