package com.s.support;

public final class ByteValue {

    int value;
    final int limit;

    public ByteValue() {
        limit = 0xFF;
    }

    /** The byte written as hex text (e.g. "0A"). */
    public static ByteValue of(String hex) {
        ByteValue byteValue = new ByteValue();
        byteValue.value = Integer.parseInt(hex, 16) & byteValue.limit;
        return byteValue;
    }
}
