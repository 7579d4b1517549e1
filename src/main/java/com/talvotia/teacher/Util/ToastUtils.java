/*
 * Shows toasts through one shared Toast built on the application context. A new message replaces
 * the text of the current toast instead of queueing another one.
 */
package com.talvotia.teacher.Util;

import android.widget.Toast;

import com.talvotia.teacher.Application;

public class ToastUtils {
    private static Toast toast = null;

    public static void showToast(String message) {
        if (message != null) {
            showToast(message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * A null message is ignored. The duration only applies when the toast is first created; later
     * calls change only the text.
     */
    public static void showToast(String message, int duration) {
        if (message != null) {
            if (toast == null) {
                toast = Toast.makeText(Application.shareInstance, message, duration);
            } else {
                toast.setText(message);
            }
            toast.show();
        }
    }
}
