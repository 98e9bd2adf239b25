package com.zalratec.util;

/**
 * Cursor of a hidden-string decode, moved by the helpers it calls.
 */
public final class Counter {
    public int value;
}
