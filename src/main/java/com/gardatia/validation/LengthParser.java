package com.gardatia.validation;

public class LengthParser {
    private LengthParser() {
    }

    public static int parseMin(String str) {
        int length = lettersOnly(str).length();
        if (length == str.length()) {
            return 0;
        }
        String substring = str.substring(length);
        if (substring.contains("-")) {
            return Integer.parseInt(substring.split("-")[0]);
        }
        if (substring.contains(":")) {
            return Integer.parseInt(substring.split(":")[0]);
        }
        return Integer.parseInt(substring);
    }

    public static String lettersOnly(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (Character.isAlphabetic(str.charAt(i))) {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }

    public static int parseMax(String str) {
        int length = lettersOnly(str).length();
        if (length == str.length()) {
            return 255;
        }
        String substring = str.substring(length);
        if (substring.contains("-")) {
            return Integer.parseInt(substring.split("-")[1]);
        }
        if (substring.contains(":")) {
            return Integer.parseInt(substring.split(":")[1]);
        }
        return Integer.parseInt(substring);
    }
}
