package com.s.emv;

import com.s.card.CvmMethod;
import com.s.steps.ConfigStep;

/**
 * Configures the CVM settings (limits) for the requested CVM method.
 */
public final class CvmSettingsStep implements ConfigStep {
    public final CvmMethod cvm;

    public CvmSettingsStep(CvmMethod cvm) {
        this.cvm = cvm;
    }
}
