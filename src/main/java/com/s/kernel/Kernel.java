package com.s.kernel;

/**
 * A kernel named by the card: its identifier bytes.
 */
public final class Kernel {
    public final byte[] id;

    public Kernel(byte[] id) {
        this.id = id;
    }
}
