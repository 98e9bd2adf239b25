package com.runtime.state;

/** Loop position and end of a hidden-string decode. */
public final class BoundedCounter {
    public int index;
    public int length;
}
