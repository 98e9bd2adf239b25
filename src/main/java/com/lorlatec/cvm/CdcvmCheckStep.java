/*
 * Chooses which data checks a transaction runs after cardholder verification. The choice depends
 * on whether CDCVM was performed or completed, whether ODA for online authorisation and CDCVM are
 * supported, and whether the processing data returns bytes from at(). It forks the context into
 * one of two step sequences: a long chain starting with a TvrFlowStep on the application
 * cryptogram, or a single ProcessingDataCheck. When the long chain is not chosen and accessories
 * is null, it stops the rule with cannot instead.
 */
package com.lorlatec.cvm;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.lorlatec.aflcheck.ApplicationFileLocatorLengthCheck;
import com.s.locator.ApplicationFileLocatorStep;
import com.s.l.Subscriber;
import com.lorlatec.cvmdata.CvmContext;
import com.lorlatec.datacheck.ProcessingDataCheck;
import com.lorlatec.datacheck.SignedDynamicApplicationDataCheck;
import com.s.bl.OfflineBalanceCheck;
import com.lorlatec.offline.OfflineBalanceUpdate;
import com.galvevik.tlv.TlvDataFactory;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.RuleRunner;
import com.lorlatec.transaction.StaticAuthDataBuilder;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionContext;
import com.lorlatec.tvr.TvrFlowStep;

import kotlin.ranges.IntRange;

public final class CdcvmCheckStep implements Step {
    /**
     * IntRange is inclusive at both ends, so this range holds only the value 8; it is passed
     * through TvrFlowStep to TVRFlowValidationTagStep as that step's range.
     */
    private final IntRange validationRange = new IntRange(8, 8);

    @Override
    public final void accept(Subscriber subscriber, Object input) {
        Step.Helper.bind(this, subscriber, (TransactionContext) input);
    }

    @Override
    public final void execute(TransactionContext input) {
        Object[] logArgs = new Object[1];
        boolean cdcvmPerformed = input.getProcessingData().accessories().cdcvmPerformed;
        boolean cdcvmCompleted = ((CvmContext) input.getStepData()).cdcvmCompleted;
        logArgs[0] = cdcvmPerformed;
        Boolean completedFlag = cdcvmCompleted;
        (new Object[1])[0] = completedFlag;
        // The long chain is considered only when CDCVM was neither performed (processing data
        // accessories) nor completed (CvmContext step data); if either is true, control goes
        // straight to the accessories check.
        if (!cdcvmPerformed && !cdcvmCompleted) {
            Object[] odaLogArgs = new Object[1];
            boolean odaForOnlineAuthorisationSupported = ((CvmContext) input.getStepData()).configuration
                    .isOdaForOnlineAuthorisationSupported();
            odaLogArgs[0] = odaForOnlineAuthorisationSupported;
            Object[] capabilityLogArgs = new Object[1];
            boolean capabilitySupported = input.getProcessingData().accessories().cdcvmSupported;
            capabilityLogArgs[0] = capabilitySupported;
            byte[] tlvBytes = input.getProcessingData().at();
            boolean hasTlvBytes = tlvBytes != null;
            (new Object[1])[0] = hasTlvBytes;
            // Example: ODA supported, CDCVM supported and at() returning null make this false, so
            // control falls through to the accessories check; any non-null at() result, or either
            // support flag being false, picks the long chain.
            if (!odaForOnlineAuthorisationSupported || !capabilitySupported || tlvBytes != null) {
                input.forkWith((AuthDataBuilder) new TlvDataFactory(),
                        (Subscriber) new StepSequence<>()
                        .then(new TvrFlowStep(Billing.APPLICATION_CRYPTOGRAM, validationRange))
                        .then(new SignedDynamicApplicationDataCheck()).then(new OfflineBalanceCheck())
                        .then(new OfflineBalanceUpdate()).then(new ApplicationFileLocatorStep())
                        .then(new ApplicationFileLocatorLengthCheck()));
                return;
            }
        }
        if (input.getProcessingData().accessories == null) {
            // Mask 7 marks all three preceding arguments, passed here as null, null and false, as
            // defaulted.
            RuleRunner.DefaultImpls.cannot((RuleRunner) input, null, null, false, 7);
            return;
        }
        input.forkWith((AuthDataBuilder) new StaticAuthDataBuilder(input.getProcessingData()),
                (Subscriber) new StepSequence<>().then(new ProcessingDataCheck()));
    }
}
