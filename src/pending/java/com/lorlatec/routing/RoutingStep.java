package com.lorlatec.routing;

import com.lorlatec.chain.Link;
import com.s.l.Subscriber;
import com.lorlatec.gpocheck.GpoErrorCheck;
import com.lorlatec.gpocheck.GpoSuccessCheck;
import com.lorlatec.gpocontext.GpoContext;
import com.s.transaction.AuthDataBuilder;
import com.lorlatec.transaction.StaticAuthDataBuilder;
import com.s.transaction.Step;
import com.lorlatec.transaction.StepChain;
import com.lorlatec.transaction.StepInput;

public final class RoutingStep implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object input) {
        Step.DefaultImpls.accept(this, subscriber, (StepInput) input);
    }

    @Override
    public final void execute(StepInput input) {
        // Forks a chain over the stored GPO result. The success check runs first, so the error
        // check runs only when isSuccessful() is false.
        input.forkWith((AuthDataBuilder) new StaticAuthDataBuilder(((GpoContext) input.getData()).gpoResult),
                (Subscriber) new StepChain().then((Link) new GpoSuccessCheck())
                .then((Link) new GpoErrorCheck()));
    }
}
