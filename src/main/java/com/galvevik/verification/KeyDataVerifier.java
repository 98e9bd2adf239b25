package com.galvevik.verification;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.s.dm.ByteFlagId;
import com.s.ch.OfflineDataAuthenticationData;
import com.s.l.Subscriber;
import com.s.reader.ReaderSlots;
import com.galvevik.status.FlagRegister;
import com.s.transaction.Step;
import com.galvevik.steps.StepContext;

public final class KeyDataVerifier implements Step {
    @Override
    public final void process(Subscriber subscriber, Object param) {
        Step.DefaultImpls.process(this, subscriber, (StepContext) param);
    }

    @Override
    public final void run(StepContext param) {

        ReaderSlots slots = param.getProcessingData().Stripe();
        FlagRegister terminalFlags = param.getProcessingData().status();

        // These are set before the checks, so they stay set whether the step completes or fails.
        slots.setSkipped(false);
        terminalFlags.flags.set(ByteFlagId.Bit.EIGHTH, true);

        OfflineDataAuthenticationData dual = (OfflineDataAuthenticationData)param.getStepData();

        // All five card items need content and a CA public key must exist. If any is missing, the
        // step falls through to failure.
        boolean isCardDataValid = dual.iccPKCertificate.getContent() != null && dual.issuerPKCertificate.getContent() != null && dual.iccPkRemainder.getContent() != null && dual.staticDataTags.getContent() != null && dual.iccPKExponent.getContent() != null;

        if (isCardDataValid) {
            TerminalCAPublicKey key = ((OfflineDataAuthenticationData)param.getStepData()).caPublicKey;
            if (key != null) {
                param.complete();
                return;
            }
        }

        slots = param.getProcessingData().Stripe();
        // The slot is marked failed and data-missing before the step fails.
        slots.markFailed();
        slots.markDataMissing();
        param.fail();
    }
}
