/*
 * Runs consumer-device cardholder verification as a forked sub-sequence: process builds
 * confirmation-code, signature and fallback steps in that order and hands them, with a CdCvmData
 * builder, to forkWith. The three sub-steps cast processor.data() to CdCvmData, which matches the
 * builder's type.
 */
package com.s.cdcvm;

import com.s.cdcvmdata.CdCvmData;
import com.s.cdcvmdata.CdCvmDataBuilder;
import com.s.cdcvmsteps.CdCvmFallbackStep;
import com.s.cdcvmsteps.ConfirmationCodeCheckStep;
import com.s.cdcvmsteps.SignatureCheckStep;
import com.s.l.Subscriber;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionProcessor;

public final class CdCvmStep implements Step {
  @Override
  public void run(final Subscriber feature, final Object data) {
    Step.Defaults.run(this, feature, (TransactionProcessor) data);
  }
  
  public CdCvmStep() {
    this(new CdCvmDataBuilder());
  }
  
  @Override
  public void process(TransactionProcessor processor) {
    // A fresh sequence and fresh step objects are built on each call, so no step instance is
    // shared between calls.
    StepSequence chain = new StepSequence<>().add(new ConfirmationCodeCheckStep()).add(new SignatureCheckStep()).add(new CdCvmFallbackStep());
    
    processor.forkWith(this.builder, chain);
  }
  
  private final AuthDataBuilder<CdCvmData> builder;
  
  private CdCvmStep(AuthDataBuilder<CdCvmData> builder) {
    this.builder = builder;
  }
}
