package com.s.decoding;

/**
 * Shared state of the shift string decoding loop: the lock it runs under and its position.
 */
public final class ShiftDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static int rotation;

    private ShiftDecoderState() {
    }
}
