/*
 * Turns a millisecond count into a "mm:ss" string, with formatTime padding each part to two
 * digits.
 */
package com.bridarel.langooo_lib.qrcode;

public class ClockFormatUtils {

    public static String formatMinutesSeconds(long timerMills) {

        final long seconds = timerMills / 1000;
        final long minutes = seconds / 60;
        // Minutes do not wrap at 60, so 3,725,000 ms gives 3725 s, 62 minutes and 5 seconds,
        // printed as "62:05".
        final long remainSeconds = seconds % 60;
        StringBuilder timerStr = new StringBuilder();
        timerStr.append(formatTime(minutes));
        timerStr.append(":");
        final String fRemainSeconds = formatTime(remainSeconds);
        timerStr.append(fRemainSeconds);
        return timerStr.toString();
    }

    /**
     * Adds a leading "0" to any value below 10, so 7 becomes "07" and 42 stays "42".
     */
    public static String formatTime(long minute) {
        final String tb;
        if (minute < 10) {
            tb = ("0" + minute);
        } else {
            tb = "" + minute;
        }
        return tb;
    }

}
