/*
 * Sets three flags on the shared processing data, compliance, even and environments_2, to false
 * and then proceeds.
 */
package com.s.bf;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.TransactionProcessor;

public final class ResetStep implements Step {
  @Override
  public void run(final Subscriber feature, final Object data) {
    Step.Defaults.run(this, feature, (TransactionProcessor) data);
  }
  
  @Override
  public void process(TransactionProcessor processor) {
    ProcessingData processingData = processor.processingData();
    // The chained assignment evaluates right to left, so environments_2, even and compliance each
    // end up false.
    processingData.compliance = (processingData.even = (processingData.environments_2 = false));
    processor.proceed();
  }
}
