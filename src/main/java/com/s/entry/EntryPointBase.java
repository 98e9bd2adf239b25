package com.s.entry;

import com.zalratec.bytes.ByteValue;

/**
 * The entry point a transaction started from.
 */
public abstract class EntryPointBase {
    /** Readies the entry point for the outcome of its selection. */
    public abstract void prepare();

    /** The bytes the hex digits give. */
    public static byte[] parse(String hex) {
        return ByteValue.parse(hex).getData();
    }
}
