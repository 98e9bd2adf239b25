/*
 * Finishes the chain when tcReady is set, which BuildFlagsFactory fills from usageChecksSkipped,
 * and redirects it otherwise; it never proceeds.
 */
package com.s.flagrules;

import com.s.flags.OutcomeFlags;
import com.s.l.Subscriber;
import com.s.transaction.Chain;
import com.s.transaction.Step;

/**
 * Finishes when the TC flag is set, otherwise redirects.
 */
public final class TcRule implements Step {
    @Override
    public final void handle(Subscriber subscriber, Object obj) {
        Step.DefaultImpls.handle(this, subscriber, (Chain) obj);
    }

    @Override
    public final void execute(Chain chain) {
        Object[] os = new Object[1];
        boolean tcReady = ((OutcomeFlags) chain.data()).tcReady;
        os[0] = tcReady;
        if (tcReady) {
            chain.finish();
            return;
        }
        chain.redirect();
    }
}
