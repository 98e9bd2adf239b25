package com.s.emv;

import com.s.card.CvmMethod;
import com.s.steps.ConfigStep;

/**
 * Configures the kernel for the requested CVM method.
 */
public final class CvmStep implements ConfigStep {
    public final CvmMethod cvm;

    public CvmStep(CvmMethod cvm) {
        this.cvm = cvm;
    }
}
