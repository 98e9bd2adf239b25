/*
 * Holds the context of one kernel run, a SHA-1 calculator and the service modules for checking a
 * card response's signed dynamic data. The constructor only stores them.
 */
package com.zalratec.crypto;

import com.zalratec.emv.KernelContext;
import com.zalratec.module.Module;

import java.util.List;

/** Verifier of the signed dynamic data of a card response. */
public class DynamicDataVerifier {
    private final KernelContext context;
    private final HashCalculator provider;
    private final List<Module> services;

    public DynamicDataVerifier(KernelContext context, HashCalculator provider, List<Module> services) {
        this.context = context;
        this.provider = provider;
        this.services = services;
    }
}
