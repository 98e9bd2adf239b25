package com.gardatia.util;

/**
 * Shared state of the table decoders that use it: the lock they hold and the index they advance.
 */
public final class DecodeState {
    public static final Object lock = new Object();
    public static int index;

    private DecodeState() {
    }
}
