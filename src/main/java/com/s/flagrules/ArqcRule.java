/*
 * Finishes the chain when the arqc flag or the readFromBehind flag of the OutcomeFlags is set, and
 * proceeds only when both are false.
 */
package com.s.flagrules;

import com.s.flags.OutcomeFlags;
import com.s.l.Subscriber;
import com.s.transaction.Chain;
import com.s.transaction.Step;

/**
 * Finishes when the ARQC or the read-from-behind flag is set.
 */
public final class ArqcRule implements Step {
    @Override
    public final void handle(Subscriber subscriber, Object obj) {
        Step.DefaultImpls.handle(this, subscriber, (Chain) obj);
    }

    @Override
    public final void execute(Chain chain) {
        Object[] os = new Object[1];
        // BuildFlagsFactory fills arqc from Stripe().isArqc() and readFromBehind from
        // Stripe().isReadFromBehind() of the processing data.
        boolean arqc = ((OutcomeFlags) chain.data()).arqc;
        os[0] = arqc;
        if (arqc) {
            chain.finish();
            return;
        }
        Object[] os1 = new Object[1];
        boolean readFromBehind = ((OutcomeFlags) chain.data()).readFromBehind;
        os1[0] = readFromBehind;
        if (readFromBehind) {
            chain.finish();
            return;
        }
        chain.proceed();
    }
}
