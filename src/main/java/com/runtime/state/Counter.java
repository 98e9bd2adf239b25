package com.runtime.state;

/** Loop position of a hidden-string decode. */
public final class Counter {
    public int index;
}
