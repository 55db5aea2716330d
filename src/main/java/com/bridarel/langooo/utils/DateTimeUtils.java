/*
 * Converts between date strings, Date objects and epoch milliseconds, and compares or shifts dates
 * against the device clock. Each method builds its own SimpleDateFormat or Calendar, so calls
 * share no mutable formatter state. Several comparison methods pick a pattern from the string
 * length when none is given: 10 characters gives yyyy-MM-dd, 16 adds HH:mm, 19 adds seconds. When
 * the end date is missing, they take it from getCurrentTime in that same pattern. A parse failure
 * becomes now, false, 0, 1, null or the input string, depending on the method. Other methods cut
 * fixed character positions out of yyyy-MM-dd HH:mm:ss strings without parsing.
 */
package com.bridarel.langooo.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bridarel.langooo.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * <p>
 *     日期处理
 * </p>
 */

public class DateTimeUtils {
    /**
     * Lazily created shared instance, marked volatile so that other threads see the reference once
     * it is written.
     */
    private static volatile DateTimeUtils instance = null;
    private static final String logTag = "al";

    /**
     * Creates the instance on the first call. The class has only static fields, so any instance
     * behaves like any other.
     */
    public static DateTimeUtils getInstance() {
        if (instance == null) {
            synchronized (DateTimeUtils.class) {
                instance = new DateTimeUtils();
            }
        }
        return instance;
    }

    /**
     * 获取当前年份
     */
    public int getYear() {
        // Each of these getters reads one field of the current local time through
        // getCalendarField.
        return getCalendarField(Calendar.YEAR);
    }

    /**
     * 获取当前月份
     */
    public int getMonth() {
        // Calendar.MONTH is zero-based, so January returns 0 and December returns 11.
        return getCalendarField(Calendar.MONTH);
    }

    /**
     * 获取当前日
     */
    public int getDayOfMonthNow() {
        return getCalendarField(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取当前小时
     */
    public int getHourOfDay() {
        // HOUR_OF_DAY is the 24-hour field, with a range of 0 to 23.
        return getCalendarField(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取当前分钟
     */
    public int getMinuteNow() {
        return getCalendarField(Calendar.MINUTE);
    }

    /**
     * 获取当前时间日期每个字段的值
     */
    private int getCalendarField(int field) {
        //得到日历
        Calendar calendar = Calendar.getInstance();
        //把当前时间赋给日历
        return calendar.get(field);
    }

    /**
     * 获取毫秒对应星期几
     */
    public static String getChineseWeekday(long time) {
        String weekday = "周";
        int w;
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        cal.setTimeInMillis(time);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each branch appends the
        // matching one-character day name to the prefix.
        w = cal.get(Calendar.DAY_OF_WEEK);
        if (w == 1) {
            weekday = weekday + "日";
        } else if (w == 2) {
            weekday = weekday + "一";
        } else if (w == 3) {
            weekday = weekday + "二";
        } else if (w == 4) {
            weekday = weekday + "三";
        } else if (w == 5) {
            weekday = weekday + "四";
        } else if (w == 6) {
            weekday = weekday + "五";
        } else if (w == 7) {
            weekday = weekday + "六";
        }
        return weekday;
    }

    /**
     * 格式化日期：当天显示时间，一周内显示星期，否则显示月日
     */
    public String formatFriendlyDate(String date, String format) {
        // Without a pattern, the input is read as yyyy-MM-dd HH:mm:ss.
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        Date _date;
        try {
            _date = simpleDateFormat.parse(date);
        } catch (Exception e) {
            // An unparseable string becomes now, which makes day 0, so the raw string is handed to
            // formatTimeOnly.
            _date = new Date();
        }
        // Gives the absolute whole days between the date and now, truncated. Anything within 24
        // hours either way gives 0, and a date 30 hours away gives 1. Future dates count the same
        // as past ones.
        int day = (int) Math.abs(
                (_date.getTime() - new Date().getTime())
                        / (1000 * 60 * 60 * 24));

        if (day == 0) {
            // Passes the original string, not the parsed Date, so the time shown is whatever
            // formatTimeOnly extracts from that text.
            return formatTimeOnly(date);
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(_date);
            // DAY_OF_WEEK minus one indexes the array, which starts at Sunday, so the values 1 to
            // 7 map to indices 0 to 6.
            if (day < 7) {
                return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[c
                        .get(Calendar.DAY_OF_WEEK) - 1];
            } else {
                // One is added because Calendar.MONTH is zero-based.
                return new StringBuffer()
                        .append(c.get(Calendar.MONTH) + 1)
                        .append("月")
                        .append(c.get(Calendar.DAY_OF_MONTH))
                        .append("日")
                        .toString();
            }
        }
    }

    /**
     * 判断日期是否晚于当前时间
     */
    public boolean isDateTimeAfterNow(int year, int month, int day, int hour, int minute, String format) {
        // Builds a yyyy-MM-dd HH:mm string, passing each field through
        // StringUtils.formatWithPadding with "00". The month is written as given, so it must be
        // 1-based to parse correctly as MM.
        String date = new StringBuffer()
                .append(year)
                .append("-")
                .append(StringUtils.formatWithPadding(month, "00") + "-")
                .append(StringUtils.formatWithPadding(day, "00") + " ")
                .append(StringUtils.formatWithPadding(hour, "00") + ":")
                .append(StringUtils.formatWithPadding(minute, "00"))
                .toString();
        // When format is empty, isAfterNow picks yyyy-MM-dd HH:mm, because a padded string here
        // has 16 characters.
        return isAfterNow(date, format);
    }

    /**
     * 判断日期是否晚于当前时间
     */
    public boolean isAfterNow(String date_s, String format) {
        boolean after = false;
        if (TextUtils.isEmpty(format)) {
            // The pattern is chosen by length alone. A 16-character string is read with minutes,
            // and any unrecognised length falls back to the date-only pattern.
            int length = date_s.length();
            switch (length) {
                case 10:
                    //yyyy-MM-dd
                    format = "yyyy-MM-dd";
                    break;
                case 16:
                    //yyyy-MM-dd HH:mm
                    format = "yyyy-MM-dd HH:mm";
                    break;
                case 19:
                    //yyyy-MM-dd HH:mm:ss
                    format = "yyyy-MM-dd HH:mm:ss";
                    break;
                default:
                    //yyyy-MM-dd
                    format = "yyyy-MM-dd";
                    break;
            }
        }
        // Now is formatted and reparsed in the same pattern, which truncates it to that precision.
        // With yyyy-MM-dd, a date equal to today is not after now.
        String time = getCurrentTime(format);
        SimpleDateFormat fmt = new SimpleDateFormat(format, Locale.getDefault());
        try {
            // The after check is strict, so equal values return false, as does a parse failure.
            after = fmt.parse(date_s).after(fmt.parse(time));
        } catch (ParseException e) {
            after = false;
        }
        return after;
    }

    /**
     * 判断日期是否是同一天
     */
    public boolean isSameDay(String date_s, String date_end) {
        boolean same = true;
        String pattern = "yyyy-MM-dd";
        // Only the yyyy-MM-dd prefix is parsed. parse(String) ignores trailing text, so two
        // timestamps on the same day compare equal.
        SimpleDateFormat fmt = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            same = fmt.parse(date_s).compareTo(fmt.parse(date_end)) == 0;
        } catch (ParseException e) {
            // The fallback compares the first ten characters when both strings are long enough.
            // Otherwise it compares the whole strings.
            if (date_s.length() >= 10 && date_end.length() >= 10) {
                same = date_s.substring(0, 10).compareTo(date_end.substring(0, 10)) == 0;
            } else {
                same = date_s.compareTo(date_end) == 0;
            }
        }

        return same;
    }

    /**
     * 格式化月日
     */
    public String formatMonthDaySlash(String date, String format) {
        // Slices fixed positions out of a yyyy-MM-dd string: characters 5–6 are the month and 8–9
        // the day. Any other layout gives wrong text or an index exception.
        String day = date.substring(8, 10);
        String month = date.substring(5, 7);
        return month + "/" + day;
    }

    /**
     * Uses the same positional slicing as formatMonthDaySlash, joined with a dash.
     */
    public String formatMonthDayDash(String date) {
        String day = date.substring(8, 10);
        String month = date.substring(5, 7);
        return month + "-" + day;
    }

    public String formatMonthDayWithPattern(String day, String month, String pattern) {
        String string = "";
        // Without a pattern, the result is MM/dd.
        if (TextUtils.isEmpty(pattern)) {
            pattern = "MM/dd";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // The month string is 1-based and is converted to Calendar's zero-based month. The year
        // stays at the current year. Non-numeric input simply formats today.
        if (StringUtils.isNumeric(day) && StringUtils.isNumeric(month)) {
            calendar.set(Calendar.MONTH, Integer.valueOf(month) - 1);
            // Calendar is lenient by default, so a day beyond the month's length rolls into the
            // following month instead of failing.
            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(day));
            string = sdf.format(calendar.getTime());
        } else {
            string = sdf.format(calendar.getTime());
        }
        return string;
    }

    @SuppressLint("SimpleDateFormat")
    public String formatHourMinute(int hour, int minute) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // The date stays today. Leniency lets out-of-range values roll over, so minute 75 shows as
        // the next hour plus 15.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Counts days inclusively and in either order: the same day gives 1 and consecutive days give
     * 2. Rounding the millisecond difference absorbs daylight-saving hour shifts. A ParseException
     * propagates to the caller.
     */
    public int daysBetween(String fromDate, String endDate) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date from = format.parse(fromDate);
        Date to = format.parse(endDate);
        int days = (int) Math.abs(Math.round((to.getTime() - from.getTime()) / (1000.0 * 60 * 60 * 24)));
        return days + 1;
    }

    /**
     * A parse failure returns 0, which callers cannot tell apart from the epoch itself.
     */
    public long parseTimeMillis(String str, String format) {
        SimpleDateFormat f = new SimpleDateFormat(format, Locale.getDefault());
        long time = 0;//ms
        try {
            Date date = f.parse(str);
            time = date.getTime();
        } catch (Exception e) {
            time = 0;
        }
        return time;
    }

    public String getWeekdayName(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        try {
            // On a parse failure the calendar keeps the current time, so today's weekday name is
            // returned.
            calendar.setTime(format.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int indexWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (indexWeek < 0) {
            indexWeek = 0;
        }
        return weekDays[indexWeek];
    }

    public String formatDateTime(long time) {
        // Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return format.format(calendar.getTime());
    }

    public String formatNow(String pattern) {
        Date dNow = new Date();
        SimpleDateFormat ft = new SimpleDateFormat(pattern);
        System.out.println();
        return ft.format(dNow);
    }

    /**
     * Compares strings, not dates. Zero-padded yyyy-MM-dd sorts chronologically, so the result is
     * true only when the input sorts before today's date. A string equal to today returns false.
     */
    public boolean isBeforeToday(String date) {
        String now = getCurrentTime("yyyy-MM-dd");
        return now.compareTo(date) > 0;
    }

    /**
     * Expects HH:mm. A missing colon throws ArrayIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException.
     */
    public String addOneHourToTime(String time) {
        String[] split = time.split(":");
        int hour = Integer.valueOf(split[0]);
        int min = Integer.valueOf(split[1]);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        // Adding an hour can advance the calendar day, but only HH:mm is formatted, so 23:30
        // becomes 00:30.
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(calendar.getTime());
    }

    public String addDays(int days, String date, String format) {
        return addDaysWithPattern(days, date, format);
    }

    @SuppressLint("SimpleDateFormat")
    public String addDaysFromNow(int days) {
        // A null date makes addDaysWithPattern start from the current moment.
        return addDaysWithPattern(days, null, null);
    }

    @SuppressLint("SimpleDateFormat")
    public String addDaysWithPattern(int days, String date, String format) {
        //设置一个格式 不填的话默认格式为yyyy-MM-dd
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd";
        }
        //当前时间加上x天的日期
        Calendar cal = Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            // parseDate turns an unparseable date into now, so a bad input silently offsets from
            // today.
            Date d = parseDate(date, format);
            cal.setTime(d);
        }
        // Adding to DAY_OF_MONTH carries into months and years, and a negative count subtracts.
        cal.add(Calendar.DAY_OF_MONTH, days);
        SimpleDateFormat dft = new SimpleDateFormat(format);
        return dft.format(cal.getTime());
    }

    public String formatDate(Date date, String format) {
        String str = "";
        if (TextUtils.isEmpty(format)) {
            // Without a pattern, the output is yyyy-MM-dd HH:mm:ss.
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        str = sdf.format(date);
        return str;
    }

    public Date parseDate(String s, String format) {
        Date date = null;
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat fmt = new SimpleDateFormat(format, Locale.getDefault());
        try {
            date = fmt.parse(s);
        } catch (ParseException e) {
            // A ParseException yields the current time rather than null, so callers cannot tell a
            // failure apart from now.
            date = new Date();
        }
        return date;
    }

    public String stripYear(String date) {
        // Drops everything up to and including the first dash. Without a dash, indexOf returns -1
        // and substring(0) returns the whole string.
        return date.substring(date.indexOf("-") + 1);
    }

    public String formatMonthDayDisplay(String date) {
        // Empty input shows a placeholder. Input shorter than ten characters throws on the slices
        // below.
        if (TextUtils.isEmpty(date)) return "--";
        return new StringBuilder(date.substring(5, 7))
                .append("/")
                .append(date.substring(8, 10)).toString();
    }

    /**
     * The comparison methods use this so that now has the same precision as the pattern they parse
     * with.
     */
    public String getCurrentTime(String format) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    public String truncateToMinute(String datetimeWithSeconds) {
        String trimed = "";
        if (TextUtils.isEmpty(datetimeWithSeconds)) {
            trimed = "";
        } else {
            // Keeps the first 16 characters, the yyyy-MM-dd HH:mm part. Shorter strings come back
            // unchanged.
            if (datetimeWithSeconds.length() > 16) {
                trimed = datetimeWithSeconds.substring(0, 16);
            } else {
                trimed = datetimeWithSeconds;
            }
        }
        return trimed;
    }

    public String truncateToMinuteNoYear(String datetimeWithSeconds) {
        String trimed = "";
        if (TextUtils.isEmpty(datetimeWithSeconds)) {
            trimed = "";
        } else {
            // Characters 5 to 15 give MM-dd HH:mm for a yyyy-MM-dd HH:mm:ss input.
            if (datetimeWithSeconds.length() > 16) {
                trimed = datetimeWithSeconds.substring(5, 16);
            } else {
                trimed = datetimeWithSeconds;
            }
        }
        return trimed;
    }

    public String formatTimeOnly(String dateTime) {
        String timeOnly = "";
        if (TextUtils.isEmpty(dateTime)) {
            timeOnly = "";
        } else {
            // matchesPattern treats its second argument as a regular expression.
            if (matchesPattern(dateTime, "HH:mm")) {
                timeOnly = dateTime;
            } else if (dateTime.length() == 19) {
                // In a 19-character timestamp, characters 11–15 are HH:mm. Any other length comes
                // back unchanged.
                timeOnly = dateTime.substring(11, 16);
            } else {
                timeOnly = dateTime;
            }
        }
        return timeOnly;
    }

    /**
     * Formats epoch milliseconds with the given pattern, or with yyyy-MM-dd HH:mm:ss when the
     * pattern is empty.
     */
    public String formatMillis(long millisSeconds, String format) {
        Date date = new Date();
        date.setTime(millisSeconds);
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public String truncateToDate(String datetime) {
        String trimed = "";
        if (TextUtils.isEmpty(datetime)) {
            trimed = "";
        } else {
            // Keeps the first ten characters, the yyyy-MM-dd part of a longer timestamp.
            if (datetime.length() > 10) {
                trimed = datetime.substring(0, 10);
            } else {
                trimed = datetime;
            }
        }
        return trimed;
    }

    public String getYearPart(String date) {
        String trimed = "";
        if (TextUtils.isEmpty(date)) {
            trimed = "";
        } else {
            // Strings of four characters or fewer come back whole.
            if (date.length() > 4) {
                trimed = date.substring(0, 4);
            } else {
                trimed = date;
            }
        }
        return trimed;
    }

    public String getDayPart(String date) {
        String trimed = "";
        if (TextUtils.isEmpty(date)) {
            trimed = "";
        } else {
            // Characters 8–9 hold the day. A shorter string comes back unchanged.
            if (date.length() >= 10) {
                trimed = date.substring(8, 10);
            } else {
                trimed = date;
            }
        }
        return trimed;
    }

    public String getMinuteSecond(String dateTime) {
        String minSec = "";
        if (TextUtils.isEmpty(dateTime)) {
            minSec = "";
        } else {
            final int length = dateTime.length();
            if (length == 19) {
                // From position 14 onward, a yyyy-MM-dd HH:mm:ss string gives mm:ss.
                minSec = dateTime.substring(14, length);
            } else {
                minSec = dateTime;
            }
        }
        return minSec;
    }

    private boolean matchesPattern(String string, String pattern) {
        // Compiles the pattern on every call, and matches() requires the whole string to match.
        return Pattern.compile(pattern).matcher(string).matches();
    }

    public String toChineseDate(String date) {
        String chineseDate = "";
        if (TextUtils.isEmpty(date)) {
            chineseDate = "";
        } else {
            // Splits on dashes and appends year, month and day suffixes after the first three
            // parts only. A time after the day stays inside the third part, so the day suffix
            // follows the time.
            String[] datePartArray = date.split("-");
            StringBuffer dateBuilder = new StringBuffer();
            for (int i = 0; i < datePartArray.length; i++) {
                String datePart = datePartArray[i];
                dateBuilder.append(datePart);
                switch (i) {
                    case 0:
                        dateBuilder.append("年");
                        break;
                    case 1:
                        dateBuilder.append("月");
                        break;
                    case 2:
                        dateBuilder.append("日");
                        break;
                    default:
                        break;
                }
            }
            chineseDate = dateBuilder.toString();
        }
        return chineseDate;
    }


    public String reformatDate(String date, String originFormat, String targetFormat) {
        String finalDate = "";
        try {
            SimpleDateFormat formatOrigin = new SimpleDateFormat(originFormat, Locale.getDefault());
            // Parsing with a ParsePosition returns null instead of throwing. Formatting that null
            // then fails inside the try, so unparseable input comes back unchanged.
            Date fomatedDate = formatOrigin.parse(date, new ParsePosition(0));
            SimpleDateFormat formatTarget = new SimpleDateFormat(targetFormat, Locale.getDefault());
            finalDate = formatTarget.format(fomatedDate);
        } catch (Exception e) {
            finalDate = date;
        }
        return finalDate;
    }

    public String formatMonthDot(String date) {
        String mothDay = "";
        if (TextUtils.isEmpty(date)) {
            mothDay = "";
        } else {
            // Integer.valueOf drops leading zeros, so a month of 03 and a day of 09 give 3.9. Only
            // the first two characters of the third part are read, which skips a trailing time.
            // Fewer than three parts throws.
            String[] ymd = date.split("-");
            int month = Integer.valueOf(ymd[1]);
            int day = Integer.valueOf(ymd[2].substring(0, 2));
            mothDay = new StringBuffer().append(month).append(".").append(day).toString();
        }
        return mothDay;
    }

    public String addDateUnits(int units, String date, String format, int calendarUnit) {
        return addDateUnitsWithPattern(units, date, format, calendarUnit);
    }

    /**
     * A unit of 0 means days. Because Calendar.ERA is 0, the era can never be chosen as the unit.
     */
    @SuppressLint("SimpleDateFormat")
    public String addDateUnitsWithPattern(int units, String date, String format, int calendarUnit) {
        String finalDate = "";
        //不填的话默认按天累加
        if (calendarUnit == 0) {
            calendarUnit = Calendar.DAY_OF_MONTH;
        }
        //设置一个格式 不填的话默认格式为yyyy-MM-dd
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd";
        }
        //在给定日期（默认当前时间）上加上指定单位的数量
        Calendar cal = Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            // An unparseable date falls back to now through parseDate.
            Date d = parseDate(date, format);
            cal.setTime(d);
        }
        // Calendar.add clamps the day when the target month is shorter: adding one month to the
        // 31st lands on the last day of the next month.
        cal.add(calendarUnit, units);
        SimpleDateFormat dft = new SimpleDateFormat(format);
        finalDate = dft.format(cal.getTime());
        return finalDate;
    }

    public String reformatDateWithWarning(String date, String originFormat, String targetFormat) {
        String finalDate = null;
        // Either pattern being empty shows a toast and returns null. A parse failure returns the
        // input unchanged.
        if (TextUtils.isEmpty(originFormat) || TextUtils.isEmpty(targetFormat)) {
            ToastUtils.showToast("源日期格式与目标格式不能为空");
        } else {
            SimpleDateFormat format = new SimpleDateFormat(originFormat);
            try {
                Date dateObj = format.parse(date);
                SimpleDateFormat targetFormatter = new SimpleDateFormat(targetFormat);
                finalDate = targetFormatter.format(dateObj);
            } catch (ParseException e) {
                finalDate = date;
            }
        }
        return finalDate;
    }

    /**
     * Returns year, zero-based month, day, hour of day and minute. It returns null for empty input
     * or on any parse failure.
     */
    public int[] parseDateFields(String date, String dateFormat) {
        if (TextUtils.isEmpty(date)) return null;
        if (TextUtils.isEmpty(dateFormat)) {
            // A five-character value is read as HH:mm, which leaves the date fields at the epoch's
            // date.
            switch (date.length()) {
                case 5:
                    //time
                    dateFormat = "HH:mm";
                    break;
                case 10:
                    //yyyy-MM-dd
                    dateFormat = "yyyy-MM-dd";
                    break;
                case 16:
                    //yyyy-MM-dd HH:mm
                    dateFormat = "yyyy-MM-dd HH:mm";
                    break;
                case 19:
                    //yyyy-MM-dd HH:mm:ss
                    dateFormat = "yyyy-MM-dd HH:mm:ss";
                    break;
                default:
                    //yyyy-MM-dd
                    dateFormat = "yyyy-MM-dd";
                    break;
            }
        }
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        try {
            Date fromDate = formatter.parse(date);
            Calendar fromCal = Calendar.getInstance();
            fromCal.setTime(fromDate);
            int[] dateFields = new int[5];
            dateFields[0] = fromCal.get(Calendar.YEAR);
            dateFields[1] = fromCal.get(Calendar.MONTH);
            dateFields[2] = fromCal.get(Calendar.DAY_OF_MONTH);
            dateFields[3] = fromCal.get(Calendar.HOUR_OF_DAY);
            dateFields[4] = fromCal.get(Calendar.MINUTE);
            return dateFields;
        } catch (Exception e) {
            return null;
        }
    }

    public int compareDates(String fromDate, String endDate, String dateFormat) {
        int compareResult = 0;
        if(TextUtils.isEmpty(dateFormat)){
            // The pattern is inferred from fromDate only. This method also accepts a
            // seven-character yyyy-MM value.
            switch (fromDate.length()){
                case 7:
                    dateFormat = "yyyy-MM";
                    break;
                case 10:
                    //yyyy-MM-dd
                    dateFormat = "yyyy-MM-dd";
                    break;
                case 16:
                    //yyyy-MM-dd HH:mm
                    dateFormat = "yyyy-MM-dd HH:mm";
                    break;
                case 19:
                    //yyyy-MM-dd HH:mm:ss
                    dateFormat = "yyyy-MM-dd HH:mm:ss";
                    break;
                default:
                    //yyyy-MM-dd
                    dateFormat = "yyyy-MM-dd";
                    break;
            }
        }
       // A missing end date becomes now, formatted in the same pattern.
       if(TextUtils.isEmpty(endDate)){
           endDate = getCurrentTime(dateFormat);
       }
        LogUtils.logTaggedValue(logTag, "judgeDate fromDate "+fromDate+" endDate "+endDate+" pattern "+dateFormat);
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        try {
            // The extra parses for logging run inside the try, so a ParseException here also
            // reaches the catch.
            LogUtils.logTaggedValue(logTag, "froMDate "+format.parse(fromDate)+" endDate "+format.parse(endDate)+" "+format.parse(fromDate).after(format.parse(endDate)));
            // The sign follows Date.compareTo: negative when fromDate is earlier, 0 when equal,
            // positive when later.
            compareResult = format.parse(fromDate).compareTo(format.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure reports 1, the same value as fromDate being later.
            compareResult = 1;
        }

        return compareResult;
    }

    public boolean isDateAfter(String checkDate, String endDate, String dateFormat) {
        boolean after = false;
        if(TextUtils.isEmpty(dateFormat)){
            int dateLength = checkDate.length();
            switch (dateLength){
                case 10:
                    //yyyy-MM-dd
                    dateFormat = "yyyy-MM-dd";
                    break;
                case 16:
                    //yyyy-MM-dd HH:mm
                    dateFormat = "yyyy-MM-dd HH:mm";
                    break;
                case 19:
                    //yyyy-MM-dd HH:mm:ss
                    dateFormat = "yyyy-MM-dd HH:mm:ss";
                    break;
                default:
                    //yyyy-MM-dd
                    dateFormat = "yyyy-MM-dd";
                    break;
            }
        }
        if(TextUtils.isEmpty(endDate)){
            endDate = getCurrentTime(dateFormat);
        }
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        try {
            // This log line parses both strings, so a failure here also ends in the catch and
            // returns false.
            LogUtils.logTaggedValue("", "checkDate " + checkDate + "  " + format.parse(checkDate).getTime() + " endDate " + endDate + " " + format.parse(endDate).getTime());
            after = format.parse(checkDate).after(format.parse(endDate));
        } catch (ParseException e) {
            after = false;
        }
        return after;
    }

    /**
     * Returns -1 for an empty fromDate, or when fromDate is longer than the pattern.
     */
    public int daysBetweenDates(String fromDate, String endDate, String dateFormat) {
        if (TextUtils.isEmpty(fromDate)) return -1;
        if(TextUtils.isEmpty(dateFormat)){
            switch (fromDate.length()){
                case 10:
                    //yyyy-MM-dd
                    dateFormat = "yyyy-MM-dd";
                    break;
                case 16:
                    //yyyy-MM-dd HH:mm
                    dateFormat = "yyyy-MM-dd HH:mm";
                    break;
                case 19:
                    //yyyy-MM-dd HH:mm:ss
                    dateFormat = "yyyy-MM-dd HH:mm:ss";
                    break;
                // Unlike the other length switches, an unknown length defaults here to the pattern
                // with seconds.
                default:
                    dateFormat = "yyyy-MM-dd HH:mm:ss";
                    break;
            }
        }
        if(fromDate.length() > dateFormat.length()){
            return -1;
        }
        String end = endDate;
        if(TextUtils.isEmpty(endDate)){
            end = getCurrentTime(dateFormat);
        }
        // A parse failure gives 0 from parseTimeMillis, so that side is measured from the epoch.
        long fromDateMillis = parseTimeMillis(fromDate, dateFormat);
        long endTimeMillis = parseTimeMillis(end, dateFormat);
        // 86,400,000 fits in an int, so this product does not overflow before it is widened.
        long dayMillis = 1000 * 60 * 60 * 24;
        // Integer division truncates toward zero: 23 hours gives 0, and an end before the start
        // gives a negative count.
        return (int) ((endTimeMillis - fromDateMillis) / dayMillis);
    }

    public int getDateField(String date, int field, String dateFormat){
        if(TextUtils.isEmpty(date)){
            return 0;
        }

        if(TextUtils.isEmpty(dateFormat)){
            switch (date.length()){
                case 10:
                    //yyyy-MM-dd
                    dateFormat = "yyyy-MM-dd";
                    break;
                case 16:
                    //yyyy-MM-dd HH:mm
                    dateFormat = "yyyy-MM-dd HH:mm";
                    break;
                case 19:
                    //yyyy-MM-dd HH:mm:ss
                    dateFormat = "yyyy-MM-dd HH:mm:ss";
                    break;
                default:
                    dateFormat = "yyyy-MM-dd HH:mm:ss";
                    break;
            }
        }
        // A string longer than the pattern returns 0, as empty input and parse failures do.
        if(date.length() > dateFormat.length()){
            return 0;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);

        try {
            Date dateObj = simpleDateFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);
            if(field == Calendar.MONTH){
                // Only the month is shifted to 1-based. Every other field is returned as Calendar
                // reports it.
                return cal.get(field) + 1;
            }
            return cal.get(field);
        } catch (Exception e) {
            LogUtils.logValue("解析时间日期格式异常  " + e.getMessage());
        }

        return 0;
    }

    public String formatSmartDate(long timeMills) {
        String timeStr = "";
        String dateStr = formatMillis(timeMills, "yyyy-MM-dd");
        String todayDate = getCurrentTime("yyyy-MM-dd");
        // Compares yyyy-MM-dd strings. A timestamp from today shows HH:mm, and any other day shows
        // its date.
        boolean isToday = TextUtils.equals(todayDate, dateStr);
        if (isToday) {
            timeStr = formatMillis(timeMills, "HH:mm");
        } else {
            timeStr = dateStr;
        }
        return timeStr;
    }

    public String getYesterday() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // 小时设为 -24，宽松模式下回退到前一天
        calendar.set(Calendar.HOUR_OF_DAY, -24);
        // Only the date is formatted, so the minutes and seconds left on the calendar do not
        // matter.
        return dateFormat.format(calendar.getTime());
    }

    public String getRelativeDayLabel(long timeMills) {
        String dateStr = formatMillis(timeMills, "yyyy-MM-dd");
        String todayDate = getCurrentTime("yyyy-MM-dd");
        String yesterdayDate = getYesterday();
        String relativeDate = dateStr;
        // Compares yyyy-MM-dd strings against today and yesterday to choose a localized label. Any
        // other day returns its date text.
        if (TextUtils.equals(todayDate, dateStr)) {
            relativeDate = ResourceUtils.getStringById(R.string.today_choiceness);
        } else if (TextUtils.equals(yesterdayDate, dateStr)) {
            relativeDate = ResourceUtils.getStringById(R.string.app_yesterday);
        }
        return relativeDate;
    }

    public String formatEpochSeconds(long epochSeconds, String pattern) {
        Calendar cal = Calendar.getInstance();
        // Seconds are multiplied by 1000 as a long to get the milliseconds Calendar expects.
        cal.setTimeInMillis(epochSeconds * 1000);
        Date d = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(d);
    }
}
