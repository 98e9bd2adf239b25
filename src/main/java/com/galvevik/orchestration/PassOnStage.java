package com.galvevik.orchestration;

import com.s.l.Subscriber;
import com.s.transaction.Step;

/**
 * An entry point stage that passes on with proceed(); nothing shows more of its work. The
 * initialization, pre-processing, activation, combination and final selection stages of
 * DefaultKernelSelector are this stage.
 */
public class PassOnStage implements Step {

    @Override
    public final void subscribe(Subscriber subscriber, Object from) {
        Step.DefaultImpls.attach(this, subscriber, (FlowController) from);
    }

    @Override
    public final void execute(FlowController flowController) {
        flowController.proceed();
    }
}
