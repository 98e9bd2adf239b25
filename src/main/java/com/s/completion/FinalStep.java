package com.s.completion;

import com.s.gp.ProcessorContext;
import com.s.session.KernelContext;
import com.s.session.KernelSettings;

/** The step a kernel's machine ends with, over the kernel and processing contexts and the kernel's settings. */
public final class FinalStep {
    private final KernelContext kernel;
    private final ProcessorContext context;
    private final KernelSettings settings;

    public FinalStep(KernelContext kernel, ProcessorContext context, KernelSettings settings) {
        this.kernel = kernel;
        this.context = context;
        this.settings = settings;
    }
}
