package com.s.kernel;

/**
 * A kernel named by the card: its identifier bytes.
 */
public final class Kernel {
    /** The message factory of each platform. */
    public static final java.util.Map<com.s.platform.PlatformId, KernelFactory> FACTORIES = new java.util.concurrent.ConcurrentHashMap<>();

    public final byte[] id;

    public Kernel(byte[] id) {
        this.id = id;
    }
}
