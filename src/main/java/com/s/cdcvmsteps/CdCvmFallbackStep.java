/*
 * Last step of the consumer-device verification sequence: when device verification was performed,
 * no CVM is required and it did not fail, it records a confirmation-code-verified outcome and
 * finishes; in every other case it sets bit eight of the status flags and fails with the fallback
 * rule code.
 */
package com.s.cdcvmsteps;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.cdcvmdata.CdCvmData;
import com.s.dm.ByteFlagId;
import com.s.l.Subscriber;
import com.s.transaction.RuleCodes;
import com.s.transaction.RuleRunner;
import com.s.transaction.Step;
import com.s.transaction.TransactionProcessor;

public final class CdCvmFallbackStep implements Step {
  @Override
  public void run(final Subscriber feature, final Object data) {
    Step.Defaults.run(this, feature, (TransactionProcessor) data);
  }

  @Override
  public void process(final TransactionProcessor processor) {
    CdCvmData cdCvmData = (CdCvmData) processor.data();
    if (cdCvmData.cdCvmPerformed && cdCvmData.noCvmRequired && !cdCvmData.cdCvmFailed) {
      processor.processingData().outcome = new OutcomeParameters(null, null, CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, null, null, null, null, null, null, null, 0L, null);
      processor.finish();
    } else {
      // The flag is set before fail is called; the cast requires the processor to also be a
      // RuleRunner, otherwise it throws ClassCastException.
      processor.processingData().Stripe().statusFlags.set(ByteFlagId.Bit.EIGHTH, true);
      ((RuleRunner) processor).fail(RuleCodes.CDCVM_FALLBACK);
    }
  }
}
