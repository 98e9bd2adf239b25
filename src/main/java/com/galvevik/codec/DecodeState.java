package com.galvevik.codec;

/**
 * Loop state of the transaction step's string decoder.
 */
public final class DecodeState {
    public int key;
    public int index;
}
