package com.guard.state;

/** Position of the block decoder. */
public class BlockCounter {
    public int index;
}
