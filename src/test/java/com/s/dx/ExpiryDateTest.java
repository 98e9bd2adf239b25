/*
 * Checks the two ways ExpiryDate builds a date: a year and a month give that month's last day, and
 * three packed bytes give an exact day.
 */
package com.s.dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class ExpiryDateTest {

    /**
     * Renders the date as year-month-day, so the assertions compare calendar days and ignore the
     * time of day.
     */
    private static String day(ExpiryDate expiry) {
        return new SimpleDateFormat("yyyy-MM-dd").format(expiry.getDate());
    }

    @Test
    public void yearMonthGivesLastDayOfThatMonth() {
        // Whatever today's day is, April ends on the 30th and February 2025 on the 28th.
        assertEquals("2025-04-30", day(new ExpiryDate(25, 4)));
        assertEquals("2025-02-28", day(new ExpiryDate(25, 2)));
        // 2024 is a leap year, so February ends on the 29th.
        assertEquals("2024-02-29", day(new ExpiryDate(24, 2)));
    }

    @Test
    public void threeBytesGiveTheExactDayAndOtherLengthsNoDate() {
        // Each byte is read as two decimal digits: 0x27, 0x11, 0x05 become year 27, month 11, day
        // 5.
        assertEquals("2027-11-05", day(new ExpiryDate(new byte[] {0x27, 0x11, 0x05})));
        // A single byte is too short for a date, so getDate returns null.
        assertNull(new ExpiryDate(new byte[] {0x27}).getDate());
    }
}
