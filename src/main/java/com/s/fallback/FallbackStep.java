package com.s.fallback;

import com.s.l.Subscriber;
import com.s.signature2.SignatureNoCvmData;
import com.s.transaction.Step;
import com.s.transaction.TransactionProcessor;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;

/**
 * The chain run instead of CDCVM: signature when the card allows falling back to it and the
 * terminal supports it, else no CVM when the card allows that; otherwise nothing is chosen.
 */
public final class FallbackStep implements Step {
  @Override
  public void run(final Subscriber feature, final Object data) {
    Step.Defaults.run(this, feature, (TransactionProcessor) data);
  }

  @Override
  public void process(TransactionProcessor processor) {
    SignatureNoCvmData data = (SignatureNoCvmData) processor.data();
    CardholderVerificationMethod cvm;
    if (data.cvmFallbackToSignatureAllowed && data.signatureSupported) {
      cvm = CardholderVerificationMethod.SIGNATURE;
    } else if (data.cvmFallbackToNoCvmAllowed) {
      cvm = CardholderVerificationMethod.NO_CVM;
    } else {
      processor.proceed();
      return;
    }
    processor.processingData().outcome = new OutcomeParameters(null, null, cvm, null, null, null, null, null, null, null, 0L, null);
    processor.finish();
  }
}
