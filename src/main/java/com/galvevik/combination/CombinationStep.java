package com.galvevik.combination;

import com.galvevik.orchestration.FlowController;
import com.s.l.Subscriber;
import com.s.transaction.Step;

/**
 * Entry point's combination selection stage (DefaultKernelSelector); nothing shows more of its work, so it
 * passes on with proceed().
 */
public final class CombinationStep implements Step {

    @Override
    public final void subscribe(Subscriber subscriber, Object from) {
        Step.DefaultImpls.attach(this, subscriber, (FlowController) from);
    }

    @Override
    public final void execute(FlowController flowController) {
        flowController.proceed();
    }
}
