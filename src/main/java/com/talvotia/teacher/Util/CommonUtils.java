package com.talvotia.teacher.Util;

import android.text.TextUtils;

public class CommonUtils {
    /**
     * A mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobileNO(String number) {
        return !TextUtils.isEmpty(number) && number.matches("1[3-9]\\d{9}");
    }
}
