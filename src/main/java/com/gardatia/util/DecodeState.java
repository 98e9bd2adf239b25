package com.gardatia.util;

/** Shared index of TagRegistry.decode, guarded by lock. */
public class DecodeState {
    public static final Object lock = new Object();
    public static int index;
}
