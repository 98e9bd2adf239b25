package com.gardatia.util;

/**
 * Shared cursor of the tag registry's name decode; the decode holds lock while it uses it.
 */
public final class DecodeState {
    public static final Object lock = new Object();
    public static int index;

    private DecodeState() {
    }
}
