/*
 * Stand-in for bilibili Boxing (not served): the folder for cropped images.
 */
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {
    public static String getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "boxing");
        return dir.mkdirs() || dir.isDirectory() ? dir.getAbsolutePath() : null;
    }
}
