package com.s.strings;

/** Lock and shared cursor of the hidden-string decoder in com.s.gp.ObfuscatedStrings; only the members it uses. */
public final class DecodeLock {
    public static final Object lock = new Object();
    public static int index;

    private DecodeLock() {
    }
}
