/*
 * Checks that offline data authentication has all it needs: the ICC and issuer certificates, the
 * ICC key remainder and exponent, the static data tags and a CA public key. If all are present,
 * the step completes. Otherwise the reader slots are marked failed and data-missing, and the step
 * fails.
 */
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
    public final void process(Subscriber subscriber, Object value) {
        Step.DefaultImpls.process(this, subscriber, (StepContext) value);
    }

    @Override
    public final void run(StepContext context) {

        ReaderSlots slots = context.getProcessingData().Stripe();
        FlagRegister terminalFlags = context.getProcessingData().status();

        // These run before the checks, so the slots end up unskipped and the eighth status bit
        // ends up set whether the step passes or fails.
        slots.setSkipped(false);
        terminalFlags.flags.set(ByteFlagId.Bit.EIGHTH, true);

        OfflineDataAuthenticationData odaData = (OfflineDataAuthenticationData)context.getStepData();

        // Only presence is tested, as non-null content; the certificate values themselves are not
        // examined here.
        boolean isCardDataValid = odaData.iccPKCertificate.getContent() != null && odaData.issuerPKCertificate.getContent() != null && odaData.iccPkRemainder.getContent() != null && odaData.staticDataTags.getContent() != null && odaData.iccPKExponent.getContent() != null;

        if (isCardDataValid) {
            TerminalCAPublicKey key = ((OfflineDataAuthenticationData)context.getStepData()).caPublicKey;
            if (key != null) {
                context.complete();
                return;
            }
        }

        slots = context.getProcessingData().Stripe();
        slots.markFailed();
        slots.markDataMissing();
        context.fail();
    }
}
