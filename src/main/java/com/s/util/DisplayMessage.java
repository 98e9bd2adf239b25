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

    /** One byte holding value, such as a message id. */
    public static DisplayMessage fromInt(int value) {
        return new DisplayMessage(new byte[]{(byte) value});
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
