/*
 * Provides null-tolerant string helpers: text from any object, numbers that fall back to 0 on bad
 * input, timestamps to Date, regex checks for URL, phone and digit strings, input filtering, and
 * coloured keyword highlighting. toInt goes through toLong, which falls back to toNumber, so the
 * numeric methods share the same handling of null, blank and unparseable input.
 */
package com.bridarel.langooo.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 字符串工具：空值安全的取值与数字解析
 */
public class StringUtils {

    /**
     * Accepts http, https, ftp or file in any case, followed by "://" and at least one
     * non-whitespace character.
     */
    private static final Pattern URL = Pattern.compile("^(https?|ftp|file)://[^\\s]+$", Pattern.CASE_INSENSITIVE);
    /**
     * Exactly 11 digits, the first of which is 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    /** 表情（与 EmojiFilterWatcher 相同的范围）和特殊符号 */
    private static final Pattern INPUT_FILTER = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]"
                    + "|[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？]");

    /**
     * 任意值转为文字，null 为 ""
     */
    public static String nullToEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 数字或数字文字转为 int，null 或无法解析时为 0；小数截去小数部分
     */
    public static int toInt(Object value) {
        // The cast keeps the low 32 bits, so values outside the int range wrap around.
        return (int) toLong(value);
    }

    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Trimmed, so " 42 " parses as 42.
        String text = value == null ? "" : value.toString().trim();
        if (text.isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            // Text such as "12.9" or "1e3" fails parseLong, goes through BigDecimal and is
            // truncated toward zero, giving 12 and 1000.
            return (long) toNumber(text);
        }
    }

    public static float toFloat(Object value) {
        return (float) toNumber(value);
    }

    public static double toNumber(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        String text = value == null ? "" : value.toString().trim();
        try {
            // BigDecimal reads plain and scientific decimal text. Anything else, such as "abc",
            // throws and gives 0.
            return text.isEmpty() ? 0d : new BigDecimal(text).doubleValue();
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * 时间戳（秒或毫秒，取前 10 位为秒）转为日期
     */
    public static Date toDate(Object timestamp) {
        String text = nullToEmpty(timestamp);
        // Treats the first 10 characters as seconds: "1234567890123" in milliseconds becomes
        // 1234567890 s. A shorter value is used whole; an empty or unparseable one gives 0, the
        // epoch.
        long seconds = toLong(text.length() > 10 ? text.substring(0, 10) : text);
        return new Date(seconds * 1000L);
    }

    public static boolean isUrl(String text) {
        return text != null && URL.matcher(text.trim()).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    public static boolean isNumeric(String text) {
        // Unlike the two checks above, this one doesn't trim, so " 12" is not numeric. The empty
        // string isn't numeric either.
        return text != null && NUMERIC.matcher(text).matches();
    }

    public static boolean isFlagSet(Boolean flag) {
        return Boolean.TRUE.equals(flag);
    }

    /**
     * 显示用手机号：中间四位打码，如 138****5678
     */
    public static String formatMobile(String mobile) {
        // Strings shorter than 11 characters come back unchanged. Longer ones keep everything from
        // index 7 on, so a 12-character input shows five trailing characters.
        if (mobile == null || mobile.length() < 11) {
            return nullToEmpty(mobile);
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 按格式补零，如 formatWithPadding(5, "00") 为 "05"
     */
    public static String formatWithPadding(long number, String pattern) {
        // A new DecimalFormat is built on each call, and the pattern follows its syntax, so "000"
        // turns 7 into "007".
        return new DecimalFormat(pattern).format(number);
    }

    /**
     * 去掉输入中的表情和特殊符号
     */
    public static String filterInput(String input) {
        return input == null ? "" : INPUT_FILTER.matcher(input).replaceAll("");
    }

    /**
     * 去掉末尾的一个分隔符
     */
    public static String removeLastSeparator(CharSequence text, String separator) {
        String value = nullToEmpty(text);
        // Only one trailing separator is removed: "a,b,," with "," gives "a,b,".
        return value.endsWith(separator) ? value.substring(0, value.length() - separator.length()) : value;
    }

    /**
     * 文字中所有 keyword 用 color 着色
     */
    public static SpannableString highlightText(int color, String text, String keyword) {
        SpannableString span = new SpannableString(nullToEmpty(text));
        if (TextUtils.isEmpty(keyword) || text == null) {
            return span;
        }
        // The search resumes after the end of each match, so matches never overlap: "aaa" with
        // keyword "aa" colours only the first two characters.
        for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
            span.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
