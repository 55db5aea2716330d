/*
 * Tests the StringUtils helpers under Robolectric with a plain Application, so the app's own
 * Application class is not started: conversions that give zero or empty for null or bad input,
 * timestamp handling, text helpers and keyword highlighting.
 */
package com.bridarel.langooo.utils;

import android.app.Application;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class StringUtilsTest {

    @Test
    public void nullToEmptyGivesTextOfAnyValueAndEmptyForNull() {
        assertEquals("", StringUtils.nullToEmpty(null));
        assertEquals("abc", StringUtils.nullToEmpty("abc"));
        assertEquals("42", StringUtils.nullToEmpty(42));
        // The value's text form is kept as it is, so BigDecimal keeps its scale and "1.50" is not
        // cut to "1.5".
        assertEquals("1.50", StringUtils.nullToEmpty(new BigDecimal("1.50")));
    }

    @Test
    public void numbersParseFromTextAndBoxesWithZeroForNullOrGarbage() {
        assertEquals(0, StringUtils.toInt(null));
        assertEquals(0, StringUtils.toInt(""));
        assertEquals(0, StringUtils.toInt("abc"));
        // Surrounding spaces are trimmed, and fractions are cut toward zero: 3.9 gives 3 and 2.7
        // gives 2.
        assertEquals(12, StringUtils.toInt(" 12 "));
        assertEquals(3, StringUtils.toInt("3.9"));
        assertEquals(2, StringUtils.toInt(2.7d));
        assertEquals(1700000000123L, StringUtils.toLong("1700000000123"));
        assertEquals(12.5d, StringUtils.toNumber("12.50"), 0d);
        // A comma is not accepted as a decimal mark, so "1,2" gives 0.
        assertEquals(0d, StringUtils.toNumber("1,2"), 0d);
        assertEquals(0.5f, StringUtils.toFloat(0.5d), 0f);
    }

    @Test
    public void timestampsInSecondsOrMillisGiveTheSameDate() {
        // A 13-digit value is read as milliseconds and a 10-digit one as seconds; the 999 ms are
        // dropped, so both give the same Date.
        assertEquals(StringUtils.toDate(1700000000L), StringUtils.toDate("1700000000999"));
        assertEquals(1700000000000L, StringUtils.toDate(1700000000L).getTime());
    }

    @Test
    public void textHelpers() {
        // Only a trailing separator is removed; text that does not end with one comes back
        // unchanged.
        assertEquals("a,b", StringUtils.removeLastSeparator(new StringBuilder("a,b,"), ","));
        assertEquals("a&b", StringUtils.removeLastSeparator("a&b", "&"));
        assertEquals("05", StringUtils.formatWithPadding(5, "00"));
        // The middle four digits of an 11-digit number are masked.
        assertEquals("138****5678", StringUtils.formatMobile("13812345678"));
        assertTrue(StringUtils.isPhoneNumber("13812345678"));
        // Ten digits are too few for a phone number.
        assertFalse(StringUtils.isPhoneNumber("1381234567"));
        assertTrue(StringUtils.isUrl("https://a.example/x?y=1"));
        // Text without a scheme is not taken as a URL.
        assertFalse(StringUtils.isUrl("a.example"));
        // The comma, the emoji's surrogate pair and the full-width exclamation mark are removed,
        // while letters and Chinese characters stay.
        assertEquals("标签ab", StringUtils.filterInput("标签,a\uD83D\uDE00b！"));
    }

    @Test
    public void highlightTextColoursEveryKeyword() {
        SpannableString span = StringUtils.highlightText(0xFF007AFF, "# a # b", "#");
        ForegroundColorSpan[] spans = span.getSpans(0, span.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        // Each "#" gets its own span; in "# a # b" the second one starts at index 4.
        assertEquals(4, span.getSpanStart(spans[1]));
    }
}
