package com.galvevik.preprocessing;

import com.galvevik.orchestration.FlowController;
import com.s.l.Subscriber;
import com.s.transaction.Step;

/**
 * Entry point's pre-processing stage (DefaultKernelSelector); nothing shows more of its work, so it
 * passes on with proceed().
 */
public final class PreProcessingStep implements Step {

    @Override
    public final void subscribe(Subscriber subscriber, Object from) {
        Step.DefaultImpls.attach(this, subscriber, (FlowController) from);
    }

    @Override
    public final void execute(FlowController flowController) {
        flowController.proceed();
    }
}
