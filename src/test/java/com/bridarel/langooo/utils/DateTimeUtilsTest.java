/*
 * Tests DateTimeUtils formatting with the default time zone pinned to Asia/Shanghai, so fixed
 * instants format to fixed strings. Relative cases build their input from the current time and
 * compare it with the same formatter or resource strings.
 */
package com.bridarel.langooo.utils;

import com.bridarel.langooo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DateTimeUtilsTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final DateTimeUtils utils = DateTimeUtils.getInstance();
    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        // The default TimeZone is JVM-wide, so the old value is saved here and put back in
        // tearDown to keep other tests unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void fixedPatternsFormatMillisAndSeconds() {
        assertEquals("2023-11-15 06:13", utils.formatMillis(1700000000000L, "yyyy-MM-dd HH:mm"));
        // An empty pattern falls back to the full pattern with seconds.
        assertEquals("2023-11-15 06:13:20", utils.formatMillis(1700000000000L, ""));
        // formatEpochSeconds takes seconds: 1700000000 s is the same instant as the 1700000000000
        // ms used above.
        assertEquals("2023-11-15", utils.formatEpochSeconds(1700000000L, "yyyy-MM-dd"));
        assertEquals("2023-11-15 06:13:20", utils.formatDateTime(1700000000000L));
    }

    @Test
    public void friendlyDateIsTimeTodayWeekdayThisWeekElseMonthAndDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long now = System.currentTimeMillis();
        String today = format.format(now - 60_000L);
        // The input is one minute in the past; characters 11 to 15 of "yyyy-MM-dd HH:mm:ss" are
        // the HH:mm part shown for today.
        assertEquals(today.substring(11, 16), utils.formatFriendlyDate(today, null));

        Calendar threeDaysAgo = Calendar.getInstance();
        threeDaysAgo.setTimeInMillis(now - 3 * DAY);
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus 1 indexes the array, which
        // starts at 周日.
        assertEquals(weekdays[threeDaysAgo.get(Calendar.DAY_OF_WEEK) - 1], utils.formatFriendlyDate(format.format(now - 3 * DAY), null));

        // A date outside the current week shows month and day only.
        assertEquals("3月5日", utils.formatFriendlyDate("2020-03-05 10:00:00", null));
    }

    @Test
    public void smartDateAndDayLabelsNameTodayAndYesterday() {
        long now = System.currentTimeMillis();
        assertEquals(utils.formatMillis(now, "HH:mm"), utils.formatSmartDate(now));
        assertEquals(utils.formatMillis(now - 3 * DAY, "yyyy-MM-dd"), utils.formatSmartDate(now - 3 * DAY));

        // Today and yesterday map to resource strings, and older days to yyyy-MM-dd.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.today_choiceness), utils.getRelativeDayLabel(now));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_yesterday), utils.getRelativeDayLabel(now - DAY));
        assertEquals(utils.formatMillis(now - 3 * DAY, "yyyy-MM-dd"), utils.getRelativeDayLabel(now - 3 * DAY));
    }

    @Test
    public void monthAndDayFromNumbersElseToday() {
        // The arguments are day then month, each padded to two digits: "5" and "3" give "03/05".
        assertEquals("03/05", utils.formatMonthDayWithPattern("5", "3", null));
        // A day that is not a number falls back to today's MM/dd.
        assertEquals(utils.getCurrentTime("MM/dd"), utils.formatMonthDayWithPattern("x", "3", null));
    }
}
