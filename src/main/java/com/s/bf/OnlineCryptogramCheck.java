/*
 * Marks the terminal qualifiers as needing an online cryptogram when the payment data's flag is
 * true, then always proceeds.
 */
package com.s.bf;

import com.s.l.Subscriber;
import com.s.entrypoint.PaymentData;
import com.s.transaction.Step;
import com.s.transaction.TransactionProcessor;

public final class OnlineCryptogramCheck implements Step {
  @Override
  public void run(final Subscriber feature, final Object data) {
    Step.Defaults.run(this, feature, (TransactionProcessor) data);
  }
  
  @Override
  public void process(TransactionProcessor processor) {
    PaymentData paymentData = (PaymentData)processor.data();
    // A false flag leaves the qualifier as it was; this step never clears it.
    if (paymentData.getFlag()) {
      processor.processingData().ttq().setOnlineCryptogramRequired(true);
    }
    processor.proceed();
  }
}
