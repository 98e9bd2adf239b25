package com.galvevik.model;

import java.util.Arrays;

/** Cuts bytes out of an array. */
public class ByteSlicer implements com.s.bytes.ByteSlicer {
    /** The bytes from (inclusive) to (exclusive). */
    @Override
    public byte[] slice(byte[] bytes, int from, int to) {
        return Arrays.copyOfRange(bytes, from, to);
    }
}
