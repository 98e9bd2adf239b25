package com.s.fd;

/**
 * A slice of a byte array: the array, the offset and the length.
 */
public final class LengthPart {
    public final byte[] first;
    public final int second;
    public final int third;

    public LengthPart(byte[] first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
