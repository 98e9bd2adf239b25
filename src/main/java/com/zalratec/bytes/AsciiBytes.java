/*
 * Encodes text as US-ASCII bytes; each non-ASCII character becomes the charset's replacement byte.
 */
package com.zalratec.bytes;

import java.nio.charset.StandardCharsets;

public final class AsciiBytes {
    private AsciiBytes() {
    }

    public static byte[] encode(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }
}
