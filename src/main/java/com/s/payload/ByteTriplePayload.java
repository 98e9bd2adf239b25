package com.s.payload;

/**
 * Three byte arrays carried by a request.
 */
public final class ByteTriplePayload {
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;

    public ByteTriplePayload(byte[] first, byte[] second, byte[] third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
