package com.s.codec;

/**
 * Shared cursor of the byte-chain decode; decoders hold lock while they use it.
 */
public final class ByteCipherState {
    public static final Object lock = new Object();
    public static int index;
    public static int position;
    public static char current;
    public static char previous;

    private ByteCipherState() {
    }
}
