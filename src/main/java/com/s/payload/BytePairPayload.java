package com.s.payload;

/**
 * Two byte arrays carried by a request.
 */
public final class BytePairPayload {
    public final byte[] first;
    public final byte[] second;

    public BytePairPayload(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
