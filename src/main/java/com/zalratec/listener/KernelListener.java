/*
 * Receives the state changes of a kernel run. It holds the service modules, the run's shared
 * context and the SHA-1 calculator, which the constructor only stores.
 */
package com.zalratec.listener;

import com.zalratec.crypto.HashCalculator;
import com.zalratec.emv.KernelContext;
import com.zalratec.module.Module;

import java.util.List;

/** Told of the state changes of a kernel run. */
public class KernelListener {
    private final List<Module> services;
    private final KernelContext context;
    private final HashCalculator provider;

    public KernelListener(List<Module> services, KernelContext context, HashCalculator provider) {
        this.services = services;
        this.context = context;
        this.provider = provider;
    }
}
