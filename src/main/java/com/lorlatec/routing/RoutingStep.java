/*
 * Forks the context into GpoSuccessCheck followed by GpoErrorCheck. The fork uses a
 * StaticAuthDataBuilder around the GpoResult taken from the current GpoContext step data.
 */
package com.lorlatec.routing;

import com.s.l.Subscriber;
import com.lorlatec.gpocheck.GpoErrorCheck;
import com.lorlatec.gpocheck.GpoSuccessCheck;
import com.lorlatec.gpocontext.GpoContext;
import com.s.transaction.AuthDataBuilder;
import com.lorlatec.transaction.StaticAuthDataBuilder;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionContext;

public final class RoutingStep implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object input) {
        Step.Helper.bind(this, subscriber, (TransactionContext) input);
    }

    @Override
    public final void execute(TransactionContext input) {
        // GpoSuccessCheck calls finish on success and proceed otherwise, so the error check
        // follows only an unsuccessful result.
        input.forkWith((AuthDataBuilder) new StaticAuthDataBuilder(((GpoContext) input.getStepData()).gpoResult),
                (Subscriber) new StepSequence<>().then(new GpoSuccessCheck())
                .then(new GpoErrorCheck()));
    }
}
