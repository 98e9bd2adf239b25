package com.s.kernel;

import com.s.platform.PlatformId;

import java.util.HashMap;
import java.util.Map;

/**
 * A kernel named by the card: its identifier bytes. FACTORIES holds each platform's factory.
 */
public final class Kernel {
    public static final Map<PlatformId, KernelFactory> FACTORIES = new HashMap<>();

    public final byte[] id;

    public Kernel(byte[] id) {
        this.id = id;
    }
}
