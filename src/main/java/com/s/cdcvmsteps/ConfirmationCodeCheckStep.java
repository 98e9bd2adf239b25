/*
 * First step of the consumer-device verification sequence: if a confirmation code check was
 * performed and did not fail, it records a confirmation-code-verified outcome and finishes,
 * otherwise it calls proceed without setting an outcome.
 */
package com.s.cdcvmsteps;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.cdcvmdata.CdCvmData;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.TransactionProcessor;

public final class ConfirmationCodeCheckStep implements Step {
  @Override
  public void run(final Subscriber feature, final Object data) {
    Step.Defaults.run(this, feature, (TransactionProcessor) data);
  }
  
  @Override
  public void process(TransactionProcessor processor) {
    CdCvmData cdCvmData = (CdCvmData) processor.data();
    // Both conditions must hold; a performed but failed check proceeds just like an unperformed
    // one.
    if (cdCvmData.ccvPerformed && !cdCvmData.ccvFailed) {
      processor.processingData().outcome = new OutcomeParameters(null, null,
        CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, null, null, null, null, null, null,
        null, 0L, null);
      processor.finish();
    } else {
      processor.proceed();
    }
  }
}
