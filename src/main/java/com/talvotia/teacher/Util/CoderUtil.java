/*
 * Wraps Android Base64 with its DEFAULT flags; decode turns the decoded bytes back into a String
 * using the platform's default charset.
 */
package com.talvotia.teacher.Util;

import android.util.Base64;

public class CoderUtil {

    public static String encode(byte[] source) {
        return Base64.encodeToString(source, Base64.DEFAULT);
    }

    public static String decode(String source) {
        return new String(Base64.decode(source, Base64.DEFAULT));
    }
}
