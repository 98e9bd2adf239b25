/*
 * Chooses the chain's next move from OutcomeFlags. With allowCdCvm set, it finishes when
 * hasPaymentData is set and otherwise checks terminal readiness. Without allowCdCvm, it checks
 * readiness when onDeviceCvm is set and otherwise proceeds.
 */
package com.s.flagrules;

import com.s.flags.OutcomeFlags;
import com.s.l.Subscriber;
import com.s.transaction.Chain;
import com.s.transaction.Step;

/**
 * Decides the outcome from the CD CVM flags and the terminal readiness.
 */
public final class CdCvmRule implements Step {
    @Override
    public final void handle(Subscriber subscriber, Object obj) {
        Step.DefaultImpls.handle(this, subscriber, (Chain) obj);
    }

    @Override
    public final void execute(Chain chain) {
        Object[] os = new Object[1];
        // BuildFlagsFactory fills allowCdCvm from the TTQ online-cryptogram-required bit,
        // hasPaymentData from cdcvmPerformed and onDeviceCvm from cdcvmSupported.
        boolean allowCdCvm = ((OutcomeFlags) chain.data()).allowCdCvm;
        os[0] = allowCdCvm;
        if (allowCdCvm) {
            Object[] os1 = new Object[1];
            boolean hasPaymentData = ((OutcomeFlags) chain.data()).hasPaymentData;
            os1[0] = hasPaymentData;
            if (hasPaymentData) {
                chain.finish();
                return;
            }
            checkTerminalReady(chain);
            return;
        }
        Object[] os1 = new Object[1];
        boolean onDeviceCvm = ((OutcomeFlags) chain.data()).onDeviceCvm;
        os1[0] = onDeviceCvm;
        if (onDeviceCvm) {
            checkTerminalReady(chain);
            return;
        }
        chain.proceed();
    }

    /**
     * Proceeds when terminalReady is set and aborts otherwise; e.g. allowCdCvm false, onDeviceCvm
     * true and terminalReady false end in abort.
     */
    private static void checkTerminalReady(Chain<OutcomeFlags> chain) {
        Object[] os = new Object[1];
        boolean terminalReady = chain.data().terminalReady;
        os[0] = terminalReady;
        if (terminalReady) {
            chain.proceed();
            return;
        }
        chain.abort();
    }
}
