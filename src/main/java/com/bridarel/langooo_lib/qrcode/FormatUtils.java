/*
 * Static helpers that turn raw numbers and timestamp strings into display text. They produce
 * relative Chinese time labels, calendar dates, counts shortened with "w"/"k" or "G"/"M"/"KB"
 * suffixes, durations in Chinese units or colon-separated fields, and numbers with whole values
 * stripped of decimals. The timestamp methods read the first ten digits of their input as Unix
 * seconds, so a millisecond string is cut down to seconds rather than divided. Count shortening
 * relies on DecimalUtils.divideScaled and DecimalUtils.round. Many methods catch parse failures
 * and return a fixed fallback such as "0" or "00:00" instead of throwing. No state is shared
 * between calls, and the date formatters are built fresh on each call.
 */
package com.bridarel.langooo_lib.qrcode;

import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class FormatUtils {

    /**
     * Builds a relative Chinese label by subtracting a Unix-seconds timestamp from the current
     * clock. The steps are: under a minute, then minutes, hours, "yesterday" and "the day before",
     * days, 30-day months and finally 12-month years. Example: 7,200 s ago gives 120 minutes,
     * which fails the under-60 test, so it is read as 2 hours and returns "2小时前".
     */
    public static String formatTimeAgo(String timestamp) {
        try {
            if (TextUtils.isEmpty(timestamp)) {
                return "0";
            }
            // Only the first ten characters are parsed, so a 13-digit millisecond value loses its
            // last three digits and is read as seconds.
            String time = timestamp.substring(0, 10);
            long date = Long.valueOf(time);
            Calendar calendar = Calendar.getInstance();
            // The current hour of the day is used below to decide whether a span of three or more
            // days rounds up by one calendar day.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            long current = System.currentTimeMillis() / 1000;
            long timeSec = current - date;
            long time1 = timeSec / 60;
            if (time1 < 1) {
                return "刚刚";
            }
            if (time1 < 60) {
                return time1 + "分前";
            }
            time1 = timeSec / 3600;
            if (time1 < 24) {
                return time1 + "小时前";
            }
            // time1 now holds whole days, derived from whole hours; for example, 50 hours gives 2
            // days and the label "前天".
            time1 = time1 / 24;
            if (time1 < 30) {
                if (time1 == 1) {
                    return "昨天";
                } else if (time1 == 2) {
                    return "前天";
                } else {
                    // For 3 to 29 days, the time left after removing whole days is compared with
                    // the hours already passed today. A larger remainder means the event fell on
                    // an earlier calendar day, so one day is added. Example: 3 days and 10 hours
                    // ago, seen at 08:00, gives hours = 10 > 8, so the label is "4天前".
                    timeSec = current - (date + time1 * 3600 * 24);
                    long hours = timeSec / 3600;
                    if (hours <= hour) {
                        return time1 + "天前";
                    }
                    time1 = time1 + 1;
                    return time1 + "天前";
                }
            }
            // Months are counted as 30-day blocks and years as 12 of those, so 400 days gives 13
            // months and then "1年前".
            time1 = time1 / 30;
            if (time1 < 12) {
                return time1 + "月前";
            } else {
                time1 = time1 / 12;
                return time1 + "年前";
            }
        } catch (NumberFormatException e) {
            // A non-numeric prefix ends up here, and the caller gets "0" instead of an exception.
            return "0";
        }
    }

    /**
     * Values of 10000 or more are divided by 10000 and get a "w" suffix, and values of 1000 or
     * more are divided by 1000 and get "k". Both divisions pass scale 2 to
     * DecimalUtils.divideScaled. Anything smaller is printed as is, negative values included.
     */
    public static String abbreviateCount(int count) {
        if (count >= 10000) {
            // The int is turned into a double through its decimal string before the division.
            double mm = Double.valueOf("" + count);
            return DecimalUtils.divideScaled(mm, 10000d, 2) + "w";
        } else if (count >= 1000) {
            double mm = Double.valueOf("" + count);
            return DecimalUtils.divideScaled(mm, 1000d, 2) + "k";
        }
        return String.valueOf(count);
    }

    /**
     * Same "w" tier as abbreviateCount but with no "k" tier, so 9999 stays "9999" and 12345 is
     * divided by 10000.
     */
    public static String formatWan(int count) {
        if (count >= 10000) {
            double mm = Double.valueOf("" + count);
            return DecimalUtils.divideScaled(mm, 10000d, 2) + "w";
        }
        return String.valueOf(count);
    }

    /**
     * Long overload using the same two thresholds and suffixes as the int version.
     */
    public static String abbreviateCount(long count) {
        if (count >= 10000) {
            double mm = Double.valueOf("" + count);
            return DecimalUtils.divideScaled(mm, 10000d, 2) + "w";
        } else if (count >= 1000) {
            double mm = Double.valueOf("" + count);
            return DecimalUtils.divideScaled(mm, 1000d, 2) + "k";
        }
        return String.valueOf(count);
    }

    /**
     * Reads the first ten characters as Unix seconds and formats them as "yyyy-MM-dd HH:mm" in the
     * device's default time zone. Input shorter than ten characters, or a non-numeric prefix,
     * returns "0".
     */
    public static String formatDateTime(String timestamp) {
        try {
            if (TextUtils.isEmpty(timestamp) || timestamp.length() < 10) {
                return "0";
            }
            String time = timestamp.substring(0, 10);
            long date = Long.valueOf(time);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Date takes milliseconds, hence the seconds are multiplied by 1000.
            Date data = new Date(date * 1000);
            return format.format(data);
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Same parsing and fallbacks as formatDateTime(String), but only the date part is printed.
     */
    public static String formatDate(String timestamp) {
        try {
            if (TextUtils.isEmpty(timestamp) || timestamp.length() < 10) {
                return "0";
            }
            String time = timestamp.substring(0, 10);
            long date = Long.valueOf(time);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date data = new Date(date * 1000);
            return format.format(data);
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * The number is first turned into its decimal digits, and only the first ten are kept. A
     * millisecond value therefore drops its last three digits and a seconds value is used as is.
     * Values with fewer than ten characters return "0".
     */
    public static String formatDateTime(long time) {
        String timestamp = String.valueOf(time);
        try {
            if (TextUtils.isEmpty(timestamp) || timestamp.length() < 10) {
                return "0";
            }
            timestamp = timestamp.substring(0, 10);
            long date = Long.valueOf(timestamp);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date data = new Date(date * 1000);
            return format.format(data);
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Same ten-digit truncation as formatDateTime(long). A non-empty pattern replaces the default
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDateTimeWithPattern(long time, String pattern) {
        String timestamp = String.valueOf(time);
        try {
            if (TextUtils.isEmpty(timestamp) || timestamp.length() < 10) {
                return "0";
            }
            timestamp = timestamp.substring(0, 10);
            long date = Long.valueOf(timestamp);
            // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException, which is
            // not a NumberFormatException, so it leaves this method.
            SimpleDateFormat format = new SimpleDateFormat(TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm:ss" : pattern);
            Date data = new Date(date * 1000);
            return format.format(data);
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Produces the same output as formatDateTime(String), but only empty input is checked before
     * the substring call.
     */
    public static String formatDateTimeIfPresent(String timestamp) {
        try {
            if (TextUtils.isEmpty(timestamp)) {
                return "0";
            }
            String time = timestamp.substring(0, 10);
            long date = Long.valueOf(time);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date data = new Date(date * 1000);
            return format.format(data);
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Turns a count of seconds into day, hour, minute and second fields. Each field is padded to
     * two digits and followed by 天, 时, 分 or 秒. Fields above the largest nonzero unit are left out,
     * but once one field is printed every lower field follows, with "00" fillers where needed.
     * Example: "3725" is under a day and at least an hour, so it gives 1 hour and 125 s left, then
     * 2 minutes and 5 seconds: "01时02分05秒".
     */
    public static String formatDurationChinese(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {

            BigDecimal decimal = new BigDecimal(time);
            // longValue drops any fraction, so "90.7" counts as 90 seconds.
            long hz = decimal.longValue();

            long time1 = hz;
            BigDecimal d2 = new BigDecimal(86400);
            StringBuilder builder = new StringBuilder();
            // Branch for one day or more: whole days are removed first and the rest is split down.
            // For example, 90061 s gives 1 day and leaves 3661 s, which prints as "01天01时01分01秒".
            if (time1 >= d2.longValue()) {
                long o = time1 / 86400;
                if (o < 10) {
                    builder.append(0);
                    builder.append(o);
                    builder.append("天");
                } else {
                    builder.append(o);
                    builder.append("天");
                }
                time1 = time1 - o * 86400;
                BigDecimal d3 = new BigDecimal(3600);
                if (time1 >= d3.longValue()) {
                    o = time1 / 3600;
                    if (o < 10) {
                        builder.append(0);
                        builder.append(o);
                        builder.append("时");
                    } else {
                        builder.append(o);
                        builder.append("时");
                    }
                    time1 = time1 - o * 3600;
                    BigDecimal d4 = new BigDecimal(60);
                    if (time1 >= d4.longValue()) {
                        o = time1 / 60;
                        if (o < 10) {
                            builder.append(0);
                            builder.append(o);
                            builder.append("分");
                        } else {
                            builder.append(o);
                            builder.append("分");
                        }
                        BigDecimal d5 = new BigDecimal(0);
                        time1 = time1 - o * 60;
                        if (time1 >= d5.longValue()) {
                            if (time1 < 10) {
                                builder.append(0);
                                builder.append(time1);
                                builder.append("秒");
                            } else {
                                builder.append(time1);
                                builder.append("秒");
                            }
                        }
                    } else {
                        // The hour field was printed but there are no whole minutes, so "00分"
                        // keeps the minute field in place before the seconds.
                        String min;
                        min = "00分";
                        builder.append(min);
                        if (time1 >= 0) {
                            if (time1 < 10) {
                                builder.append(0);
                                builder.append(time1);
                                builder.append("秒");
                            } else {
                                builder.append(time1);
                                builder.append("秒");
                            }
                        }
                    }
                } else {
                    // Less than an hour remains after the days, so a "00时" field is written before
                    // the minutes and seconds.
                    BigDecimal d6 = new BigDecimal(60);
                    if (time1 >= d6.longValue()) {
                        String h_min = "00" + "时";
                        builder.append(h_min);

                        o = time1 / 60;
                        if (o < 10) {
                            builder.append(0);
                            builder.append(o);
                            builder.append("分");
                        } else {
                            builder.append(o);
                            builder.append("分");
                        }
                        time1 = time1 - o * 60;
                        if (time1 >= 0) {
                            if (time1 < 10) {
                                builder.append(0);
                                builder.append(time1);
                                builder.append("秒");
                            } else {
                                builder.append(time1);
                                builder.append("秒");
                            }
                        }
                    } else {
                        if (time1 >= 0 && time1 < 60) {
                            String h_min = "00" + "时" + "00" + "分";
                            builder.append(h_min);

                            if (time1 >= 0) {
                                if (time1 < 10) {
                                    builder.append(0);
                                    builder.append(time1);
                                    builder.append("秒");
                                } else {
                                    builder.append(time1);
                                    builder.append("秒");
                                }
                            }
                        }
                    }
                }
            } else {
                // Branch for under a day: the day field is left out entirely rather than printed
                // as "00天".
                BigDecimal d7 = new BigDecimal(3600);
                if (time1 >= d7.longValue()) {
                    long shi = time1 / 3600;
                    if (shi < 10) {
                        builder.append(0);
                        builder.append(shi);
                        builder.append("时");
                    } else {
                        builder.append(shi);
                        builder.append("时");
                    }
                    time1 -= shi * 3600;
                    BigDecimal d8 = new BigDecimal(60);
                    if (time1 >= d8.longValue()) {
                        long f = time1 / 60;
                        if (f < 10) {
                            builder.append(0);
                            builder.append(f);
                            builder.append("分");
                        } else {
                            builder.append(f);
                            builder.append("分");
                        }
                        time1 = time1 - f * 60;
                        if (time1 >= 0) {
                            if (time1 < 10) {
                                builder.append(0);
                                builder.append(time1);
                                builder.append("秒");
                            } else {
                                builder.append(time1);
                                builder.append("秒");
                            }
                        }
                    } else {
                        String min = "00分";
                        builder.append(min);
                        if (time1 >= 0) {
                            if (time1 < 10) {
                                builder.append(0);
                                builder.append(time1);
                                builder.append("秒");
                            } else {
                                builder.append(time1);
                                builder.append("秒");
                            }
                        }
                    }
                } else {
                    // Branch for under an hour: there is no hour field, so 125 gives "02分05秒" and
                    // 7 gives "07秒".
                    BigDecimal d60 = new BigDecimal(60);
                    if (time1 >= d60.longValue()) {
                        long f = time1 / 60;
                        if (f < 10) {
                            builder.append(0);
                            builder.append(f);
                            builder.append("分");

                        } else {
                            builder.append(f);
                            builder.append("分");

                        }

                        time1 = time1 - f * 60;
                        BigDecimal d9 = new BigDecimal(0);
                        if (time1 >= d9.longValue()) {
                            if (time1 < 10) {
                                builder.append(0);
                                builder.append(time1);
                                builder.append("秒");
                            } else {
                                builder.append(time1);
                                builder.append("秒");
                            }
                        }
                    } else {
                        BigDecimal d10 = new BigDecimal(0);
                        // Negative seconds fail this test, so nothing is appended and the builder
                        // stays empty.
                        if (time1 >= d10.longValue() && time1 < 60) {
                            BigDecimal d00 = new BigDecimal(0);
                            if (time1 >= d00.longValue()) {
                                if (time1 < 10) {
                                    builder.append(0);
                                    builder.append(time1);
                                    builder.append("秒");
                                } else {
                                    builder.append(time1);
                                    builder.append("秒");
                                }
                            }
                        }
                    }
                }
            }
            String str = builder.toString();
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
            // An empty builder, which happens only for negative input, becomes "00".
            return "00";
        } catch (NumberFormatException e) {
            return "00";
        }

    }


    /**
     * Walks the same fields as formatDurationChinese but joins them with colons and puts no suffix
     * after the seconds. For example, 3725 gives "01:02:05" and 90061 gives "01:01:01:01". Empty
     * or non-numeric input returns "00:00", and so does negative input, because it leaves the
     * builder empty.
     */
    public static String formatDurationColon(String time) {
        if (TextUtils.isEmpty(time)) {
            return "00:00";
        }
        try {
            BigDecimal decimal = new BigDecimal(time);
            long hz = decimal.longValue();

            long time1 = hz;
            BigDecimal d2 = new BigDecimal(86400);
            StringBuilder builder = new StringBuilder();
            if (time1 >= d2.longValue()) {
                long o = time1 / 86400;
                if (o < 10) {
                    builder.append(0);
                    builder.append(o);
                    builder.append(":");
                } else {
                    builder.append(o);
                    builder.append(":");
                }
                time1 = time1 - o * 86400;
                BigDecimal d3 = new BigDecimal(3600);
                if (time1 >= d3.longValue()) {
                    o = time1 / 3600;
                    if (o < 10) {
                        builder.append(0);
                        builder.append(o);
                        builder.append(":");
                    } else {
                        builder.append(o);
                        builder.append(":");
                    }
                    time1 = time1 - o * 3600;
                    BigDecimal d4 = new BigDecimal(60);
                    if (time1 >= d4.longValue()) {
                        o = time1 / 60;
                        if (o < 10) {
                            builder.append(0);
                            builder.append(o);
                            builder.append(":");
                        } else {
                            builder.append(o);
                            builder.append(":");
                        }
                        BigDecimal d5 = new BigDecimal(0);
                        time1 = time1 - o * 60;
                        if (time1 >= d5.longValue()) {
                            if (time1 < 10) {
                                builder.append(0);
                                builder.append(time1);
                            } else {
                                builder.append(time1);
                            }
                        }
                    } else {
                        // Filler minute field used when hours are present but there are no whole
                        // minutes.
                        String min;
                        min = "00:";
                        builder.append(min);
                        if (time1 >= 0) {
                            if (time1 < 10) {
                                builder.append(0);
                                builder.append(time1);
                            } else {
                                builder.append(time1);
                            }
                        }
                    }
                } else {
                    // A day with less than an hour left gets an "00:" hour field, so 86525 gives
                    // "01:00:02:05".
                    BigDecimal d6 = new BigDecimal(60);
                    if (time1 >= d6.longValue()) {
                        String h_min = "00" + ":";
                        builder.append(h_min);

                        o = time1 / 60;
                        if (o < 10) {
                            builder.append(0);
                            builder.append(o);
                            builder.append(":");
                        } else {
                            builder.append(o);
                            builder.append(":");
                        }
                        time1 = time1 - o * 60;
                        if (time1 >= 0) {
                            if (time1 < 10) {
                                builder.append(0);
                                builder.append(time1);
                            } else {
                                builder.append(time1);
                            }
                        }
                    } else {
                        if (time1 >= 0 && time1 < 60) {
                            String h_min = "00" + ":" + "00" + ":";
                            builder.append(h_min);

                            if (time1 >= 0) {
                                if (time1 < 10) {
                                    builder.append(0);
                                    builder.append(time1);
                                } else {
                                    builder.append(time1);
                                }
                            }
                        }
                    }
                }
            } else {
                BigDecimal d7 = new BigDecimal(3600);
                if (time1 >= d7.longValue()) {
                    long shi = time1 / 3600;
                    if (shi < 10) {
                        builder.append(0);
                        builder.append(shi);
                        builder.append(":");
                    } else {
                        builder.append(shi);
                        builder.append(":");
                    }
                    time1 = time1 - shi * 3600;
                    BigDecimal d8 = new BigDecimal(60);
                    if (time1 >= d8.longValue()) {
                        long f = time1 / 60;
                        if (f < 10) {
                            builder.append(0);
                            builder.append(f);
                            builder.append(":");
                        } else {
                            builder.append(f);
                            builder.append(":");
                        }
                        time1 = time1 - f * 60;
                        if (time1 >= 0) {
                            if (time1 < 10) {
                                builder.append(0);
                                builder.append(time1);
                            } else {
                                builder.append(time1);
                            }
                        }
                    } else {
                        String min = "00:";
                        builder.append(min);
                        if (time1 >= 0) {
                            if (time1 < 10) {
                                builder.append(0);
                                builder.append(time1);
                            } else {
                                builder.append(time1);
                            }
                        }
                    }
                } else {
                    BigDecimal d60 = new BigDecimal(60);
                    if (time1 >= d60.longValue()) {
                        long f = time1 / 60;
                        if (f < 10) {
                            builder.append(0);
                            builder.append(f);
                            builder.append(":");

                        } else {
                            builder.append(f);
                            builder.append(":");

                        }

                        time1 = time1 - f * 60;
                        BigDecimal d9 = new BigDecimal(0);
                        if (time1 >= d9.longValue()) {
                            if (time1 < 10) {
                                builder.append(0);
                                builder.append(time1);
                            } else {
                                builder.append(time1);
                            }
                        }
                    } else {
                        // Unlike the Chinese version, a value of seconds only still gets a "00:"
                        // minute field, so 7 becomes "00:07".
                        BigDecimal d10 = new BigDecimal(0);
                        if (time1 >= d10.longValue() && time1 < 60) {
                            String h_min = "00:";
                            builder.append(h_min);

                            if (time1 >= 0) {
                                if (time1 < 10) {
                                    builder.append(0);
                                    builder.append(time1);
                                } else {
                                    builder.append(time1);
                                }
                            }
                        }
                    }
                }
            }
            String str = builder.toString();
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
            return "00:00";
        } catch (NumberFormatException e) {
            return "00:00";
        }
    }

    /**
     * Keeps whole hours only, because minutes and seconds are dropped by integer division before
     * formatting. The single decimal place therefore always shows 0: 5,400,000 ms (1.5 h) prints
     * as "1.0", with the separator taken from the default locale.
     */
    public static String formatHours(long timerMills) {
        long seconds = timerMills / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        DecimalFormat decimalFormat = new DecimalFormat("0.0");

        return decimalFormat.format((float) hours);
    }

    /**
     * Splits milliseconds into whole hours and the whole minutes left over, and prints a field
     * with its number only when that field is above zero. isHourDot pads the numbers to two
     * digits. Example: 5,400,000 ms with both flags true gives "01h30min", and 1,800,000 ms gives
     * "00h30min".
     */
    public static String formatDurationHm(long durationLong, boolean hasUnit, boolean isHourDot) {
        // Values used when a field is zero: "00h"/"00min" when padded, "0h"/"0min" when unpadded,
        // and empty strings without units, so with hasUnit false a duration under a minute returns
        // "".
        String unit_h = hasUnit ? isHourDot ? "00h" : "0h" : "";
        String unit_min = hasUnit ? isHourDot ? "00min" : "0min" : "";

        long hour = durationLong / (1000 * 60 * 60); // 得出h

        if (hour > 0) {
            unit_h = isHourDot ? hour < 10 ? "0" + hour : hour + "" : "" + hour;
            unit_h += "h";
        }

        // Minutes left after whole hours are taken out; leftover seconds are discarded.
        long min = durationLong % (1000 * 60 * 60) / (1000 * 60);
        if (min > 0) {
            unit_min = isHourDot ? min < 10 ? "0" + min : min + "" : "" + min;
            unit_min += "min";
        }

        return unit_h + unit_min;
    }

    /**
     * Shows a numeric string on the TextView between an optional prefix and suffix. A whole-number
     * value loses its decimals, so "12.00" shows as "12", while "12.50" shows as "12.5" through
     * the double. Empty content is treated as "0".
     */
    public static void setNumberText(TextView textView, String content, String prefix, String subfix) {
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }
        if (TextUtils.isEmpty(subfix)) {
            subfix = "";
        }
        if (TextUtils.isEmpty(content)) {
            content = "0";
        }
        try {
            BigDecimal decimal = new BigDecimal(content);
            double dd = decimal.doubleValue();
            long hz = Math.round(dd);
            // f is zero only when the double equals its rounded value, and that selects the
            // integer rendering from BigDecimal.longValue.
            double f = hz - dd;
            try {
                if (f == 0) {
                    long l = decimal.longValue();
                    content = prefix + l + subfix;
                } else {
                    // Fractional values print through Double's string form, so "0.0001" shows as
                    // "1.0E-4".
                    content = prefix + dd + subfix;
                }
            } catch (RuntimeException e) {
                content = prefix + content + subfix;
            }
        } catch (RuntimeException e) {
            // BigDecimal's NumberFormatException is a RuntimeException, so text that cannot be
            // parsed is shown unchanged between the prefix and suffix.
            content = prefix + content + subfix;

        }
        textView.setText(content);
    }

    /**
     * Uses the same whole-number detection as setNumberText but returns the text, and anything
     * that cannot be parsed becomes "0".
     */
    public static String formatNumber(String content) {
        if (TextUtils.isEmpty(content)) {
            content = "0";
        }
        try {
            BigDecimal decimal = new BigDecimal(content);
            double dd = decimal.doubleValue();
            long hz = Math.round(dd);
            double f = hz - dd;
            try {
                if (f == 0) {
                    long l = decimal.longValue();
                    content = l + "";
                } else {
                    content = dd + "";
                }
            } catch (RuntimeException e) {
                content = "0";
            }
        } catch (RuntimeException e) {
            content = "0";

        }
        return content;
    }

    /**
     * Formats a millisecond span as HH:mm:ss by treating it as an instant in GMT, so no zone
     * offset is added. Spans of 24 hours or more wrap around: 90,000,000 ms (25 h) shows
     * "01:00:00".
     */
    public static String formatElapsedHms(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return simpleDateFormat.format(millis);
    }

    /**
     * Scales a count by powers of 1000 and labels it "G", "M", "KB" or "B", rounding through
     * DecimalUtils.round with one decimal. Example: 1,500,000 is divided by 1,000,000 to give 1.5,
     * which is rounded and suffixed with "M". Values under 1000, negatives included, print raw
     * with "B".
     */
    public static String formatCompactNumber(long count) {
        String countStr = "";
        try {
            BigDecimal decimal = new BigDecimal(count);
            BigDecimal kb = new BigDecimal(1000);
            BigDecimal mb = new BigDecimal(1000000);
            BigDecimal gb = new BigDecimal(1000000000);
            // The largest threshold is tested first so each value gets a single suffix. Division
            // by a power of ten always terminates, so BigDecimal.divide needs no rounding mode.
            if (count >= gb.longValue()) {
                double gdb = decimal.divide(gb).doubleValue();
                countStr = DecimalUtils.round(gdb, 1) + "G";
            } else if (count >= mb.longValue()) {
                double mdb = decimal.divide(mb).doubleValue();
                countStr = DecimalUtils.round(mdb, 1) + "M";
            } else if (count >= kb.intValue()) {
                double kbb = decimal.divide(kb).doubleValue();
                countStr = DecimalUtils.round(kbb, 1) + "KB";
            } else {
                countStr = count + "B";
            }
        } catch (RuntimeException e) {
            countStr = "0B";
        }
        return countStr;
    }


}
