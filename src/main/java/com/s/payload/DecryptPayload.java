package com.s.payload;

/**
 * The three byte arrays of a decrypt request.
 */
public final class DecryptPayload {
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;

    public DecryptPayload(byte[] first, byte[] second, byte[] third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
