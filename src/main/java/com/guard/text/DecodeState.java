package com.guard.text;

/** Loop state of a hidden-string decode: position, current character and rotation. */
public final class DecodeState {
    public int index;
    public char current;
    public int shift;
}
