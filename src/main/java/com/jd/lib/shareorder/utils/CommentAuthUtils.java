/*
 * Static formatters turn review text, dates and counts into display strings. isAvailable throttles
 * navigation taps through one shared timestamp under the class lock. formatCount reads its unit
 * words from resources through the JdSdk application context.
 */
package com.jd.lib.shareorder.utils;

import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;

import com.jd.lib.shareorder.R;
import com.weltetia.jdsdk.JdSdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats review text, dates and counts, and guards the list's navigations against double taps.
 */
public class CommentAuthUtils {

    private static final CommentAuthUtils INSTANCE = new CommentAuthUtils();
    /**
     * A navigation within this many milliseconds of the last accepted one is dropped.
     */
    private static final long MIN_INTERVAL = 500;
    /**
     * Starts at Long.MAX_VALUE, so on the first call now is below it and the tap is accepted.
     */
    private static long lastAccepted = Long.MAX_VALUE;

    public static CommentAuthUtils getInstance() {
        return INSTANCE;
    }

    /**
     * True unless the last accepted navigation was less than 500 ms ago; a true answer counts as
     * the new last one. A clock that went back counts as a slow tap.
     */
    public static synchronized boolean isAvailable() {
        long now = SystemClock.uptimeMillis();
        // Example: with a tap accepted at 1000, a tap at 1300 gives 300 < 500 and is refused, and
        // one at 1500 gives 500 and is accepted. Refused taps leave lastAccepted unchanged.
        if (now >= lastAccepted && now - lastAccepted < MIN_INTERVAL) {
            return false;
        }
        lastAccepted = now;
        return true;
    }

    /**
     * Review text comes with HTML entities (&amp;, &quot; ...); they are decoded and line breaks
     * are kept.
     */
    public static CharSequence formatText(String text) {
        // Newlines become <br> before parsing, because Html.fromHtml treats a plain newline as
        // whitespace.
        return TextUtils.isEmpty(text) ? "" : Html.fromHtml(text.replace("\n", "<br>"));
    }

    /**
     * "2026-11-28 10:01:00" gives "2026-11-28". Text in another form is left as it is.
     */
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Parsing and formatting with the same pattern drops the time: parse reads the leading
            // date and ignores the rest of the text.
            return day.format(day.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Counts from 10000 are shown in 万 (1.2万), from 100000000 in 亿, with one decimal.
     */
    public static String formatCount(int count) {
        if (count >= 100000000) {
            return decimal(count / 100000000f) + JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_hundred_million);
        }
        if (count >= 10000) {
            return decimal(count / 10000f) + JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_ten_tousand);
        }
        // A negative count shows as 0.
        return String.valueOf(Math.max(count, 0));
    }

    /**
     * A count that is not a number counts as 0.
     */
    public static String formatCount(String count) {
        try {
            return formatCount(Integer.parseInt(count));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    private static String decimal(float value) {
        // Rounds down to one decimal: 12345 / 10000f = 1.2345, floor(12.345) / 10 = 1.2, giving
        // "1.2"; 10000 gives "1.0" and the suffix strip leaves "1".
        String text = String.format(Locale.CHINA, "%.1f", Math.floor(value * 10) / 10);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
