package com.s.fd;

/**
 * A slice of a byte array: the array, the offset and the length.
 */
public final class LengthPart {
    public final byte[] data;
    public final int offset;
    public final int length;

    public LengthPart(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
