package com.zalratec.state;

import com.zalratec.emv.KernelContext;
import com.zalratec.module.Module;

/** State machine of one kernel run, over its context and module. */
public class KernelStateMachine extends StateMachine {
    private final KernelContext context;
    private final Module module;

    public KernelStateMachine(KernelContext context, Module module) {
        this.context = context;
        this.module = module;
    }
}
