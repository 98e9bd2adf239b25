/*
 * Splits a format such as "ans1-20" into leading letters and a length part: a dash gives a min-max
 * range, a colon gives two values, and a lone number serves as both bounds. Formats made only of
 * letters get 0 and 255. Both methods assume the letters form a prefix, since they cut at the
 * letter count.
 */
package com.gardatia.validation;

public class LengthParser {
    private LengthParser() {
    }

    public static int parseMin(String format) {
        // For "n6" the letters are "n", so the rest "6" gives min 6 and max 6.
        int length = lettersOnly(format).length();
        if (length == format.length()) {
            return 0;
        }
        String substring = format.substring(length);
        if (substring.contains("-")) {
            // For "ans1-20" the rest is "1-20", giving 1.
            return Integer.parseInt(substring.split("-")[0]);
        }
        if (substring.contains(":")) {
            return Integer.parseInt(substring.split(":")[0]);
        }
        return Integer.parseInt(substring);
    }

    public static String lettersOnly(String format) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < format.length(); i++) {
            if (Character.isAlphabetic(format.charAt(i))) {
                sb.append(format.charAt(i));
            }
        }
        return sb.toString();
    }

    public static int parseMax(String format) {
        int length = lettersOnly(format).length();
        if (length == format.length()) {
            // Default upper bound when the format has no length part.
            return 255;
        }
        String substring = format.substring(length);
        if (substring.contains("-")) {
            // For "b2:4" the dash check fails and the colon branch gives 4.
            return Integer.parseInt(substring.split("-")[1]);
        }
        if (substring.contains(":")) {
            return Integer.parseInt(substring.split(":")[1]);
        }
        return Integer.parseInt(substring);
    }
}
