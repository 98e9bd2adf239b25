/*
 * Runs the basic card data checks when the processing data has accessories: AFL length, then
 * application cryptogram presence, then offline balance, in that order, in a fork built with a
 * TlvDataFactory. Otherwise it stops the rule with cannot.
 */
package com.lorlatec.datacheck;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.aflcheck.ApplicationFileLocatorLengthCheck;
import com.s.l.Subscriber;
import com.s.bl.OfflineBalanceCheck;
import com.galvevik.tlv.TlvDataFactory;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.RuleRunner;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionContext;

public final class ProcessingDataCheck implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object input) {
        Step.Helper.bind(this, subscriber, (TransactionContext) input);
    }

    @Override
    public final void execute(TransactionContext input) {
        // The step data is cast to ProcessingData, so a step data of any other type throws
        // ClassCastException here.
        if (((ProcessingData) input.getStepData()).accessories != null) {
            StepSequence chain = new StepSequence<>().then(new ApplicationFileLocatorLengthCheck())
                    .then(new IsApplicationCryptogramPresentStep()).then(new OfflineBalanceCheck());
            input.forkWith((AuthDataBuilder) new TlvDataFactory(), (Subscriber) chain);
            return;
        }
        // Mask 7 marks all three preceding arguments as defaulted.
        RuleRunner.DefaultImpls.cannot((RuleRunner) input, null, null, false, 7);
    }
}
