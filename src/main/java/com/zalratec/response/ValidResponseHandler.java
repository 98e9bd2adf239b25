/*
 * State handler for a valid card response. It holds the service modules, the run's KernelContext,
 * the verifiers for signed static and signed dynamic data, and a response parser, all stored as
 * passed. Each verifier keeps its own KernelContext reference, so they share the run's keys and
 * records only when built with the same instance.
 */
package com.zalratec.response;

import com.zalratec.crypto.DynamicDataVerifier;
import com.zalratec.crypto.SignedDataVerifier;
import com.zalratec.emv.KernelContext;
import com.zalratec.module.Module;
import com.zalratec.state.Handler;

import java.util.List;

/** Handler of a valid card response, with the signed and dynamic data verifiers. */
public class ValidResponseHandler implements Handler {
    private final List<Module> services;
    private final KernelContext context;
    private final SignedDataVerifier signedVerifier;
    private final DynamicDataVerifier dynamicVerifier;
    private final ResponseParser parser;

    public ValidResponseHandler(List<Module> services, KernelContext context, SignedDataVerifier signedVerifier, DynamicDataVerifier dynamicVerifier, ResponseParser parser) {
        this.services = services;
        this.context = context;
        this.signedVerifier = signedVerifier;
        this.dynamicVerifier = dynamicVerifier;
        this.parser = parser;
    }
}
