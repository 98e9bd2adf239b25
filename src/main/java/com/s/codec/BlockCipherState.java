package com.s.codec;

/**
 * Shared state of the block decode; decoders hold lock while they use it. The round function and
 * the key update belong to the hidden cipher, absent from this build, so both throw.
 */
public final class BlockCipherState {
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;

    private BlockCipherState() {
    }

    public static void updateKeys(int[] keys) {
        throw new UnsupportedOperationException("BlockCipherState.updateKeys needs hidden cipher data, absent in this build");
    }

    public static int roundFunction(int half) {
        throw new UnsupportedOperationException("BlockCipherState.roundFunction needs hidden cipher data, absent in this build");
    }
}
