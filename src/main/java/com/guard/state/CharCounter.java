package com.guard.state;

/** Position and length of the alphabet decoder. */
public class CharCounter {
    public int index;
    public int length;
}
