/*
 * Sets a signature outcome and finishes when the data marks signature both supported and required,
 * otherwise proceeds. It also keeps a static cached random number that refreshedRandom redraws on
 * a fixed count of calls.
 */
package com.s.cdcvmsteps;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.cdcvmdata.CdCvmData;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.TransactionProcessor;

import java.util.Random;

public final class SignatureCheckStep implements Step {
  @Override
  public void run(final Subscriber feature, final Object data) {
    Step.Defaults.run(this, feature, (TransactionProcessor) data);
  }
  
  @Override
  public void process(TransactionProcessor processor) {
    CdCvmData cdCvmData = (CdCvmData) processor.data();
    // Either flag alone is not enough; supported without required, or the reverse, falls through
    // to proceed.
    if ((cdCvmData.signatureSupported) && (cdCvmData.signatureRequired)) {
    
      processor.processingData().outcome = new OutcomeParameters(null, null, CardholderVerificationMethod.SIGNATURE, null, null,
        null, null, null, null, null, 0L, null);
      processor.finish();
    } else {
      processor.proceed();
    }
  }
  
  // Returns a random value that is regenerated once every 5171250 calls.
  public static int refreshedRandom() {
    // Counter starts at 0, so the first call draws a value; calls 2 to 5171250 reuse it and call
    // 5171251 draws again.
    int n = counter;
    int remainder = n % 5171250;
    counter = n + 1;
    return remainder == 0 ? (cachedRandom = new Random().nextInt()) : cachedRandom;
  }
  
  
  /**
   * Static, so the count is shared by every caller of refreshedRandom; it advances by one per
   * call.
   */
  public static int counter;
  
  public static int cachedRandom;
}
