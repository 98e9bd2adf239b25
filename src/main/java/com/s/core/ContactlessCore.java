package com.s.core;

import com.s.kernel.KernelId;

import java.util.HashMap;
import java.util.Map;

/**
 * The builders the kernels send through, by kernel id: response factories and card gateways.
 */
public final class ContactlessCore {
    public static final Map<KernelId, Object> builders = new HashMap<>();

    private ContactlessCore() {
    }
}
