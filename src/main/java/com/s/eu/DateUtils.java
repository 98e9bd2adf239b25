/*
 * Validates and compares dates whose years are two-digit offsets from 2000, given either as plain
 * ints or as three packed BCD bytes, and checks text against fixed SimpleDateFormat patterns.
 * compareBcdDates unpacks each byte into a number and hands off to compareDates, which offsets the
 * years, validates through the isValid chain and then compares field by field. isValidDate checks
 * year and month before the day check, which picks a 28/29, 30 or 31 day limit. currentBcdDate
 * builds today's date in the same year, month, day order.
 */
package com.s.eu;

import com.s.dateerror.DateException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class DateUtils {
    public enum FormatType {
        MMYY("MMyy"), YYMMDD("yyMMdd");
        private String pattern;

        FormatType(String pattern) {
            this.pattern = pattern;
        }

        public final String getPattern() {
            return pattern;
        }
    }

    /**
     * Years are two-digit offsets, so only 0 to 99 pass validation and anything else throws. The
     * result is 1, -1 or 0, taken from year, then month, then day; e.g. (24,3,1) against (24,2,29)
     * has equal years and month 3 > 2, giving 1.
     */
    public static byte compareDates(int y1, int m1, int d1, int y2, int m2, int d2) throws DateException {
        // Adjust year with offset
        y1 += 2000;
        y2 += 2000;
        // Validate dates
        if (!isValidDate(y1, m1, d1) || !isValidDate(y2, m2, d2)) {
            throw new DateException("Invalid Date provided for comparison");
        }
        // Compare year
        if (y1 > y2) {
            return 1;
        }
        if (y1 < y2) {
            return -1;
        }
        // Compare month
        if (m1 > m2) {
            return 1;
        }
        if (m1 < m2) {
            return -1;
        }
        // Compare day
        if (d1 > d2) {
            return 1;
        }
        if (d1 < d2) {
            return -1;
        }
        return 0;
    }

    /**
     * Each byte holds two decimal digits, high nibble tens and low nibble units; e.g. 0x24 gives
     * 2*10+4 = 24. Nibbles above 9 are not rejected here; only the range checks in compareDates
     * apply.
     */
    public static byte compareBcdDates(byte[] date1, byte[] date2) throws DateException {
        if (date1 == null || date2 == null || date1.length != 3 || date2.length != 3) {
            throw new DateException("Invalid dates");
        }
        byte date1Yy = date1[0];
        byte date1Mm = date1[1];
        byte date1Dd = date1[2];
        int year1 = ((date1Yy >> 4) & 0xF) * 10 + (date1Yy & 0xF);
        int month1 = ((date1Mm >> 4) & 0xF) * 10 + (date1Mm & 0xF);
        int day1 = ((date1Dd >> 4) & 0xF) * 10 + (date1Dd & 0xF);
        byte date2Yy = date2[0];
        byte date2Mm = date2[1];
        byte date2Dd = date2[2];
        int year2 = ((date2Yy >> 4) & 0xF) * 10 + (date2Yy & 0xF);
        int month2 = ((date2Mm >> 4) & 0xF) * 10 + (date2Mm & 0xF);
        int day2 = ((date2Dd >> 4) & 0xF) * 10 + (date2Dd & 0xF);
        return compareDates(year1, month1, day1, year2, month2, day2);
    }

    public static boolean isValidDate(int year, int month, int day) {
        return isValidYear(year) && isValidMonth(month) && isValidDayOfMonth(year, month, day);
    }

    public static boolean isValidYear(int year) {
        return year >= 2000 && year <= 2099;
    }

    public static boolean isValidMonth(int month) {
        return month > 0 && month <= 12;
    }

    /**
     * month is 1-based while Calendar constants are 0-based, hence the +1. Any other month falls
     * through to the 30-day rule, including out-of-range values such as 13, so callers rely on
     * isValidDate checking the month first.
     */
    public static boolean isValidDayOfMonth(int year, int month, int day) {
        // 31 days
        if (month == Calendar.JANUARY + 1
                || month == Calendar.MARCH + 1
                || month == Calendar.MAY + 1
                || month == Calendar.JULY + 1
                || month == Calendar.AUGUST + 1
                || month == Calendar.OCTOBER + 1
                || month == Calendar.DECEMBER + 1) {
            return isValidDay31(day);
        }
        // February: 28/29 days
        if (month == Calendar.FEBRUARY + 1) {
            return isValidFebruaryDay(day, year);
        }
        // 30 days
        return isValidDay30(day);
    }

    public static boolean isValidDay31(int day) {
        return day > 0 && day <= 31;
    }

    public static boolean isValidDay30(int day) {
        return day > 0 && day <= 30;
    }

    public static boolean isValidFebruaryDay(int day, int year) {
        if (isLeapYear(year)) {
            return day > 0 && day <= 29;
        }
        return day > 0 && day <= 28;
    }

    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 is a leap year, 2100 is not (divisible by 100 but not by 400), and
        // 2000 is.
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    /**
     * Returns true or throws: null arguments give DateException and text that does not fit the
     * pattern gives ParseException, so it never returns false.
     */
    public static boolean parseDate(final String date, final FormatType formatType) throws ParseException, DateException {
        if (date == null || formatType == null) {
            throw new DateException("Date is Null");
        }
        final SimpleDateFormat sdf = new SimpleDateFormat(formatType.getPattern());
        // Non-lenient mode rejects out-of-range fields such as month 13 instead of rolling them
        // over into the next year.
        sdf.setLenient(false);
        // parse(String) reads from the start of the text and does not require all of it to be
        // consumed; the parsed Date is discarded.
        sdf.parse(date);
        return true;
    }

    public static byte[] currentBcdDate() throws DateException {
        final Calendar calendar = Calendar.getInstance();
        // Uses the default time zone and locale; a year before 2000 gives a negative offset and is
        // refused.
        final int year = calendar.get(Calendar.YEAR) - 2000;
        if (year < 0) {
            throw new DateException(" Year < 0");
        } else {
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is 0-based, hence the +1 above; the fields are packed as a decimal
            // number, e.g. year offset 24, month 3, day 7 give 24*10000+3*100+7 = 240307, which is
            // then converted to 3 bytes.
            return com.s.ds.HexKt.intToBcd(year * 10000 + month * 100 + dayOfMonth, 3);
        }
    }
}
