package com.lorlatec.datacheck;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.aflcheck.ApplicationFileLocatorLengthCheck;
import com.lorlatec.chain.Link;
import com.s.l.Subscriber;
import com.s.bl.OfflineBalanceCheck;
import com.galvevik.tlv.TlvDataFactory;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.RuleRunner;
import com.s.transaction.Step;
import com.lorlatec.transaction.StepChain;
import com.lorlatec.transaction.StepInput;

/**
 * Runs the AFL length, application cryptogram and offline balance checks, in that order, over TLV
 * data built from the current input.
 */
public final class ProcessingDataCheck implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object input) {
        Step.DefaultImpls.accept(this, subscriber, (StepInput) input);
    }

    @Override
    public final void execute(StepInput input) {
        // Without accessories none of the checks run, and cannot() ends the flow instead.
        if (((ProcessingData) input.getData()).accessories != null) {
            StepChain chain = new StepChain<>().then((Link) new ApplicationFileLocatorLengthCheck())
                    .then((Link) new IsApplicationCryptogramPresentStep()).then((Link) new OfflineBalanceCheck());
            input.forkWith((AuthDataBuilder) new TlvDataFactory(), (Subscriber) chain);
            return;
        }
        RuleRunner.DefaultImpls.cannot((RuleRunner) input, 0, null, false, 7);
    }
}
