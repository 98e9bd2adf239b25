/*
 * Builds the handler pipeline for a kernel session and names the kernel. configure hands the
 * session one StepSequence of fifteen handlers, ending with the CVM stage and three later steps.
 * toString returns a fixed label.
 */
package com.s.aw;

import com.s.session.KernelSession;
import com.s.transaction.StepSequence;

public final class DpasKernelConfigurer implements KernelConfigurer {

    @Override
    public final void configure(KernelSession session) {
        // Every configure call creates new handler instances. As a result, two sessions configured
        // this way never share a step object. CvmProcessingStep is the twelfth handler added.
        session.setSteps(new StepSequence().add((com.s.pipeline.Handler) new com.s.kernelstart.SchedulerLogStep()).add((com.s.pipeline.Handler) new com.s.secondstep.SecondStep()).add((com.s.pipeline.Handler) new com.s.thirdstep.ThirdStep()).add((com.s.pipeline.Handler) new com.s.fourthstep.FourthStep()).add((com.s.pipeline.Handler) new com.s.steps.StepChain()).add((com.s.pipeline.Handler) new com.s.sixthstep.SixthStep()).add((com.s.pipeline.Handler) new com.s.seventhstep.SeventhStep()).add((com.s.pipeline.Handler) new com.s.eighthstep.EighthStep()).add((com.s.pipeline.Handler) new com.s.ninthstep.NinthStep()).add((com.s.pipeline.Handler) new com.s.validation.MemoryCounterStep()).add((com.s.pipeline.Handler) new com.s.eleventhstep.EleventhStep()).add((com.s.pipeline.Handler) new com.s.cvmprocessing.CvmProcessingStep()).add((com.s.pipeline.Handler) new com.s.thirteenthstep.ThirteenthStep()).add((com.s.pipeline.Handler) new com.s.fourteenthstep.FourteenthStep()).add((com.s.pipeline.Handler) new com.s.fifteenthstep.FifteenthStep()));
    }

    @Override
    public final String toString() {
        // The label is constant and does not depend on any session.
        return "DPasClKernel";
    }

}
