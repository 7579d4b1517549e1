/*
 * Static helpers that turn raw numbers into display text: durations, timestamps, counts, sizes,
 * scores and grade names. formatTime takes milliseconds, but the timestamp helpers take Unix
 * seconds and scale them by 1000 before building a Date. The date helpers create a new
 * SimpleDateFormat on every call and format in the device's default time zone. The two
 * formatScoreLevel overloads produce the labels that formatScoreColor matches, so changing a label
 * in one place means changing the matching case in the other. No method keeps any state.
 */
package com.talvotia.teacher.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Formatter {
    /**
     * @param milliseconds 时间长度，毫秒为单位
     * @return 格式化后的时间字串
     * 01:11:11
     */
    public static String formatTime(int milliseconds) {
        String time = "";

        //总秒数
        int totalSeconds = milliseconds / 1000;

        // Integer division drops the sub-second remainder, and hours are not wrapped. For example,
        // 65000 ms is 65 s and gives "01:05", 3725000 ms gives "01:02:05", and 360000000 ms gives
        // "100:00:00".
        int second = totalSeconds % 60;
        int minute = totalSeconds / 60 % 60;
        int hours = totalSeconds / 60 / 60;

        // When hours is 0, no hour field is written at all, so durations under an hour show as
        // mm:ss. Minutes and seconds are always written as two digits.
        if (hours > 9) {
            time += hours + ":";
        } else if (hours > 0) {
            time += "0" + hours + ":";
        }

        if (minute > 9) {
            time += minute + ":";
        } else if (minute > 0) {
            time += "0" + minute + ":";
        } else {
            time += "00:";
        }

        if (second > 9) {
            time += second;
        } else if (second > 0) {
            time += "0" + second;
        } else {
            time += "00";
        }
        return time;
    }

    /**
     * Appending "000" to the decimal text turns seconds into milliseconds, so 5 becomes "5000".
     * Only the month and day are shown, in the default locale and time zone.
     */
    public static String getTimeDayAndMonth(int time) {
        String date = time + "";
        if (date != null && !date.isEmpty() && !date.equals("null")) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
            return formatter.format(new Date(Long.valueOf(date + "000")));
        } else {
            return "";
        }
    }

    /**
     * The start shows month, day and time, while the end shows only the time. Multiplying by 1000L
     * does the arithmetic in long, which keeps second values from overflowing int.
     */
    public static String formatLiveTime(int start, int end) {
        SimpleDateFormat startDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
        SimpleDateFormat endDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        String startString = startDateFormat.format(new Date(start * 1000L));
        String endString = endDateFormat.format(new Date(end * 1000L));
        return startString + " ~ " + endString;
    }

    /**
     * Counts of 1000 and up are truncated to whole thousands. For example, 999 gives "999", 1500
     * gives "1K", and zero or a negative count gives "0".
     */
    public static String formatPlayNum(int num) {
        return (num <= 0) ? "0" : (num < 1000) ? num + "" : (num / 1000) + "K";
    }

    /**
     * Grade 2 or below gets word labels, and higher grades get score ranges; A and F ignore the
     * grade. An unmatched letter returns an empty string, and a null star throws
     * NullPointerException from the string switch.
     */
    public static String formatScoreLevel(String star, int grade) {
        String score = "";
        switch (star) {
            case "A":
                score = "100分";
                break;
            case "B":
                if (grade <= 2) {
                    score = "优秀";
                } else {
                    score = "90 ~ 99分";
                }
                break;
            case "C":
                if (grade <= 2) {
                    score = "良好";
                } else {
                    score = "80 ~ 89分";
                }
                break;
            case "D":
                if (grade <= 2) {
                    score = "及格";
                } else {
                    score = "60 ~ 79分";
                }
                break;
            case "E":
                if (grade <= 2) {
                    score = "继续努力";
                } else {
                    score = "60以下";
                }
                break;
            case "F":
                score = "未完成";
                break;
        }
        return score;
    }

    /**
     * Matches only the exact text from the formatScoreLevel overloads. Any other text returns 0,
     * including a bare number such as "95" from the int overload for higher grades.
     */
    public static int formatScoreColor(String score) {
        int color = 0;
        switch (score) {
            case "100分":
                color = 0xffff5159;
                break;
            case "90 ~ 100分":
            case "90 ~ 99分":
                color = 0xffffb00b;
                break;
            case "优秀":
                color = 0xffffb00b;
                break;
            case "80 ~ 89分":
                color = 0xffff825e;
                break;
            case "良好":
                color = 0xffff825e;
                break;
            case "60 ~ 79分":
                color = 0xff43c9a7;
                break;
            case "60以下":
                color = 0xff56cef5;
                break;
            case "及格":
                color = 0xff43c9a7;
                break;
            case "继续努力":
                color = 0xff56cef5;
                break;
            case "未完成":
                color = 0xff199cff;
                break;
        }
        return color;
    }

    /**
     * A negative score means there is no score yet and gives "暂无". For grade 2 or below, 90 to 100
     * gives 优秀, 80 to 89 gives 良好, 60 to 79 gives 及格, and anything else gives 继续努力; for example,
     * 85 gives 良好. Higher grades get the number itself as text.
     */
    public static String formatScoreLevel(int score, int grade) {
        if (score < 0) {
            return "暂无";
        }
        if (grade <= 2) {
            if (score <= 100 && score >= 90) {
                return "优秀";
            } else if (score < 90 && score >= 80) {
                return "良好";
            } else if (score < 80 && score >= 60) {
                return "及格";
            } else {
                return "继续努力";
            }
        } else {
            return score + "";
        }
    }

    /**
     * time is in seconds. Minutes are not wrapped into hours and seconds are not zero-padded, so
     * 125 gives "2′5″" and 3700 gives "61′40″".
     */
    public static String formatUseTime(int time) {
        if (time < 0) {
            return "暂无";
        }
        int minute = time / 60;
        int second = time % 60;
        return String.format(Locale.US, "%d′%d″", minute, second);
    }

    /**
     * end is in seconds, and 0 means it is unset, which gives the label with no date. Otherwise
     * the current time in milliseconds is compared with end * 1000, and "[已截止]" is appended once
     * the deadline has passed.
     */
    public static String formatHomeWorkEndTime(long end) {
        if (end == 0) {
            return "截止日期：";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.US);
            String endTime = simpleDateFormat.format(new Date(end * 1000));
            if (System.currentTimeMillis() > end * 1000) {
                return "截止日期：" + endTime + "[已截止]";
            } else {
                return "截止日期：" + endTime;
            }
        }
    }

    /**
     * Uses the same seconds and zero convention as formatHomeWorkEndTime, but with no deadline
     * check.
     */
    public static String formatHomeWorkStartTime(long start) {
        if (start == 0) {
            return "布置时间：";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.US);
            String startTime = simpleDateFormat.format(new Date(start * 1000));
            return "布置时间：" + startTime;
        }
    }

    /**
     * size is in bytes, and both steps truncate. For example, 500 gives "0KB", and 2500000 gives
     * 2441 KB and then "2MB".
     */
    public static String formatMediaSize(int size) {
        int kbSize = size / 1024;
        if (kbSize < 1024) return kbSize + "KB";
        int mbSize = kbSize / 1024;
        return mbSize + "MB";
    }

    /**
     * time is in seconds, and each larger unit overwrites the smaller one. For example, a gap of
     * 10800 s gives 180 minutes, then 3 hours and 0 days, so "3小时前". Gaps under a minute stay 刚刚,
     * and gaps of more than 7 days switch to the absolute date.
     */
    public static String formatCommentTime(long time) {
        int temp = (int) (System.currentTimeMillis() / 1000 - (time));
        int min = temp / 60; //相差分钟
        String str = "刚刚";
        if (min > 0) {
            str = min + "分钟前";
        }

        int hour = min / 60; //相差小时
        if (hour > 0) {
            str = hour + "小时前";
        }

        int day = hour / 24;  //相差天数
        if (day > 0 && day <= 7) {
            str = day + "天前";
        } else if (day > 7) {
            SimpleDateFormat logDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            str = logDate.format(new Date(time * 1000));
        }
        return str;
    }

    /**
     * Counts from 10000 up are shown in units of ten thousand with one decimal place, so 12345
     * gives "1.2万".
     */
    public static String formatPlay(int playNum) {
        if (playNum >= 10000) {
            return String.format(Locale.US, "%.1f万", ((float) playNum) / 10000);
        } else {
            return playNum + "";
        }
    }

    /**
     * Only grades 1 to 6 and terms 1 to 2 add labels; any other value adds nothing. For example,
     * grade 3, term 2 and "X" give "三年级下 > X", while grade 7, term 1 gives "上 > X".
     */
    public static String formatLessonName(int grade, int term, String lessonName) {
        StringBuilder stringBuilder = new StringBuilder("");
        switch (grade) {
            case 1:
                stringBuilder.append("一年级");
                break;
            case 2:
                stringBuilder.append("二年级");
                break;
            case 3:
                stringBuilder.append("三年级");
                break;
            case 4:
                stringBuilder.append("四年级");
                break;
            case 5:
                stringBuilder.append("五年级");
                break;
            case 6:
                stringBuilder.append("六年级");
                break;
        }
        switch (term) {
            case 1:
                stringBuilder.append("上 > ");
                break;
            case 2:
                stringBuilder.append("下 > ");
                break;
        }

        stringBuilder.append(lessonName);
        return stringBuilder.toString();
    }

    /**
     * Uses the same grade labels as formatLessonName; a grade outside 1 to 6 returns an empty
     * string.
     */
    public static String formatGrade(int grade) {
        StringBuilder stringBuilder = new StringBuilder("");
        switch (grade) {
            case 1:
                stringBuilder.append("一年级");
                break;
            case 2:
                stringBuilder.append("二年级");
                break;
            case 3:
                stringBuilder.append("三年级");
                break;
            case 4:
                stringBuilder.append("四年级");
                break;
            case 5:
                stringBuilder.append("五年级");
                break;
            case 6:
                stringBuilder.append("六年级");
                break;
        }
        return stringBuilder.toString();
    }

}
