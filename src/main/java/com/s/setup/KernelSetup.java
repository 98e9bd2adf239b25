package com.s.setup;

import com.s.factory.Factory;
import com.s.gy.Machine;
import com.s.kernel.KernelId;
import com.s.label.Label;
import com.s.session.KernelContext;
import com.s.session.KernelSettings;
import com.sdk.kernel.SessionBase;

import java.util.List;

/**
 * The setup of one kernel: its kernel context, id, processing context, labels and settings; it
 * builds the kernel's machine and hands out its factory.
 */
public abstract class KernelSetup {
    protected final KernelContext kernel;
    protected final KernelId kernelId;
    protected final SessionBase context;
    protected final List<Label> labels;
    private final KernelSettings settings;

    protected KernelSetup(KernelContext kernel, KernelId kernelId, SessionBase context, List<Label> labels,
            KernelSettings settings) {
        this.kernel = kernel;
        this.kernelId = kernelId;
        this.context = context;
        this.labels = labels;
        this.settings = settings;
    }

    public KernelSettings getSettings() {
        return settings;
    }

    public abstract Machine createMachine();

    public abstract Factory getFactory();
}
