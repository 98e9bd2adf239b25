package com.sdk.checks;

/**
 * PAN digits as nibbles, ended by the first F pad nibble.
 */
final class PanDigits {

    private PanDigits() {
    }

    static int nibble(byte[] bytes, int index) {
        int b = bytes[index / 2] & 0xFF;
        return index % 2 == 0 ? b >>> 4 : b & 0x0F;
    }

    static int digitCount(byte[] bytes) {
        int count = 0;
        while (count < bytes.length * 2 && nibble(bytes, count) != 0x0F) {
            count++;
        }
        return count;
    }

    /**
     * True when the digits of prefix before its pad, at least minDigits of them, lead the PAN.
     */
    static boolean matches(byte[] prefix, byte[] pan, int minDigits) {
        int count = digitCount(prefix);
        if (count < minDigits || count > digitCount(pan)) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (nibble(prefix, i) != nibble(pan, i)) {
                return false;
            }
        }
        return true;
    }
}
