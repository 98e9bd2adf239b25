package com.s.bytes;

/**
 * Cuts a run of bytes out of a larger one.
 */
public interface ByteSlicer {

    /** The bytes of data from index from up to, not including, index to. */
    byte[] slice(byte[] data, int from, int to);
}
