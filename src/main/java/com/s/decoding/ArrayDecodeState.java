package com.s.decoding;

/**
 * Shared state of the array string decoding loop: the lock it runs under and its position.
 */
public final class ArrayDecodeState {
    public static final Object lock = new Object();
    public static int index;

    private ArrayDecodeState() {
    }
}
