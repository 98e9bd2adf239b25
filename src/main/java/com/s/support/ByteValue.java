package com.s.support;

public final class ByteValue {

    int value;
    final int limit;

    public ByteValue() {
        limit = 0xFF;
    }
}
