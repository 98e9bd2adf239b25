/*
 * Gates a transaction step on payment data: it aborts the processor when the payment data has no
 * template and otherwise proceeds.
 */
package com.s.bf;

import com.s.l.Subscriber;
import com.s.entrypoint.PaymentData;
import com.s.transaction.Step;
import com.s.transaction.TransactionProcessor;

public final class MandatoryDataCheck implements Step {
  @Override
  public void run(final Subscriber feature, final Object data) {
    Step.Defaults.run(this, feature, (TransactionProcessor) data);
  }
  
  @Override
  public void process(TransactionProcessor processor) {
    // processor.data() must be a PaymentData here, otherwise the cast throws ClassCastException.
    PaymentData paymentData = (PaymentData)processor.data();
    if (paymentData.getTemplate() == null) {
      processor.abort();
    } else {
      processor.proceed();
    }
  }
}
