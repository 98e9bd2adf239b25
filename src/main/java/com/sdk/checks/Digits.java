package com.sdk.checks;

/** BCD digits of a compressed numeric value, up to its F padding. */
final class Digits {
    private Digits() {
    }

    static String of(byte[] cn) {
        StringBuilder sb = new StringBuilder();
        for (byte b : cn) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        int end = sb.indexOf("F");
        return end < 0 ? sb.toString() : sb.substring(0, end);
    }
}
