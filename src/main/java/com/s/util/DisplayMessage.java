package com.s.util;

import com.s.ds.HexKt;

/**
 * A record value read as bytes: a message id, a hold time or an amount.
 */
public final class DisplayMessage {
    private final byte[] bytes;

    public DisplayMessage(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The value as a big-endian number, in as few bytes as it needs (at least one). */
    public static DisplayMessage fromInt(int value) {
        int length = 1;
        while (length < 4 && value >>> 8 * length != 0) {
            length++;
        }
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (value >>> 8 * (length - 1 - i));
        }
        return new DisplayMessage(bytes);
    }

    public static DisplayMessage fromHex(String hex) {
        return new DisplayMessage(HexKt.hexToBytes(hex));
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String toHexString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(HexKt.byteToHex(b));
        }
        return hex.toString();
    }
}
