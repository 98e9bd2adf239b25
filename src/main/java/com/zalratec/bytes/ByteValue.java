package com.zalratec.bytes;

import com.s.ds.HexKt;

/**
 * The value bytes of a TLV record.
 */
public final class ByteValue {
    private final byte[] data;

    public ByteValue(byte[] data) {
        this.data = data;
    }

    /** The value of a hexadecimal string. */
    public static ByteValue parse(String hex) {
        return new ByteValue(HexKt.hexToBytes(hex));
    }

    public byte[] getData() {
        return data;
    }

    public boolean isEmpty() {
        return data.length == 0;
    }
}
