/*
 * Formats a date as six digits, two each for year, month and day.
 */
package com.s.ds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {

    public static final String formatShortDate(Date date) {
        return new SimpleDateFormat("yyMMdd", Locale.US).format(date);
    }
}
