package com.s.bytes;

/**
 * Byte run read as a value or a tag.
 */
public final class ByteString extends ByteData {
    private ByteString(byte[] data) {
        super(data);
    }

    public static ByteString of(byte[] data) {
        return new ByteString(data.clone());
    }

    public static ByteString ofTag(int tag) {
        return new ByteString(fromInt(tag).bytes());
    }

    /** The bytes as they are written. */
    public byte[] encode() {
        return data.clone();
    }

    public String toHex() {
        return ByteArray.wrap(data).toHex();
    }
}
