/*
 * Chooses between two forked sub-sequences from the signature and no-CVM flags: when
 * consumer-device CVM is both supported and performed it forks with a CvmContextBuilder into a
 * sequence holding CdCvmStep, otherwise it forks into FallbackStep with a ConstantDataBuilder made
 * from the current data.
 */
package com.s.cvm;

import com.s.cdcvm.CdCvmStep;
import com.s.cvmdata.CvmContextBuilder;
import com.s.fallback.FallbackStep;
import com.s.l.Subscriber;
import com.s.signature2.SignatureNoCvmData;
import com.s.transaction.ConstantDataBuilder;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionProcessor;

public final class CdCvmBranchStep implements Step {
  @Override
  public void run(final Subscriber feature, final Object data) {
    Step.Defaults.run(this, feature, (TransactionProcessor) data);
  }
  
  @Override
  public void process(TransactionProcessor processor) {
    SignatureNoCvmData signatureNoCvmData = (SignatureNoCvmData) processor.data();
    if ((signatureNoCvmData.cdCvmSupported) && signatureNoCvmData.cdCvmPerformed) {
      // CdCvmStep forks again with its own builder, so this branch nests two forks.
      processor.forkWith(new CvmContextBuilder(),
        new StepSequence()
          .add(new CdCvmStep()));
    } else {
      processor.forkWith(new ConstantDataBuilder(processor.data()),
        new StepSequence()
          .add(new FallbackStep()));
    }
  }
}
