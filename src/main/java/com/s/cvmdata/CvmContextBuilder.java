/*
 * Builds a CvmContext for a fork from the processor's current terminal qualifiers, CVM data,
 * status and Stripe values, making a new object on each build call.
 */
package com.s.cvmdata;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionProcessor;

public final class CvmContextBuilder implements AuthDataBuilder {
  @Override
  public Object build(TransactionProcessor processor) {
    ProcessingData processingData = processor.processingData();
    return new CvmContext(processingData.ttq(), processingData.cvmData(), processingData.status(), processingData.Stripe());
  }
}
