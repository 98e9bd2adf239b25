package com.s.util;

import com.s.ds.HexKt;
import com.zalratec.bytes.ByteArray;

/**
 * A record value read as bytes: a message id, a hold time or an amount. Record values are
 * ByteArrays.
 */
public interface DisplayMessage {
    byte[] getBytes();

    String toHexString();

    /** The value as a big-endian number, in as few bytes as it needs (at least one). */
    static DisplayMessage fromInt(int value) {
        return ByteArray.fromInt(value);
    }

    static DisplayMessage fromHex(String hex) {
        return ByteArray.wrap(HexKt.hexToBytes(hex));
    }
}
