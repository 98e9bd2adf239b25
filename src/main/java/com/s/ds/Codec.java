/*
 * Static helpers that turn byte arrays into hex text and read packed decimal data; splitNibbles
 * feeds nibblesToLong, and toScaledDouble divides that result by a power of ten.
 */
package com.s.ds;

public final class Codec {

    public static final String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        for(int i = 0; i < bytes.length; ++i) {
            sb.append(HexKt.byteToHex(bytes[i]));
        }

        return sb.toString();
    }

    // Reads the bytes from startIndex to endIndex (inclusive) as decimal digits.
    public static final int decimalOfRange(byte[] byteArray, int startIndex, int endIndex) {
        int parsedValue = 0;
        for (int i = startIndex; i <= endIndex; i++) {
            parsedValue = (parsedValue * 10) + byteArray[i];
        }
        return parsedValue;
    }

    // Splits every byte into its high and low nibble.
    public static final byte[] splitNibbles(byte[] bytes) {
        byte[] nibbles = new byte[bytes.length << 1];

        int i = 0;
        for (byte b:bytes) {
            // The byte is sign-extended to int before the shift, so the mask keeps just the high
            // four bits; 0x9A gives 9 then 10.
            nibbles[i << 1] = (byte) ((b >>> 4) & 0xF);
            nibbles[(i << 1) + 1] = (byte) (b & 0xF);
            i++;
        }
        return nibbles;
    }

    // Reads the nibbles as decimal digits.
    public static final long nibblesToLong(byte[] bytes) {
        long result = 0;
        for (byte b : splitNibbles(bytes)) {
            // Each nibble is taken as one decimal digit, so {0x12, 0x34} yields 1234.
            result = (result * 10) + b;
        }
        return result;
    }

    public static final double toScaledDouble(byte[] value, int decimalPlaces) {
        // With two decimal places, 1234 becomes 1234 / 100 = 12.34.
        return nibblesToLong(value) / Math.pow(10,decimalPlaces);
    }
}
