/*
 * Starts the transaction-info stage by forking the context with a TransactionInfoFactory and a
 * fixed chain of steps: PreparationStep, ReadRecordStep, CryptogramDataStep, then OutcomeStep. The
 * public constructor creates a new factory. The private one accepts any factory instance.
 */
package com.s.bl;

import com.s.l.Subscriber;
import com.s.cryptogram.CryptogramDataStep;
import com.s.outcome.OutcomeStep;
import com.s.preparation.PreparationStep;
import com.s.bi.ReadRecordStep;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionContext;
import com.galvevik.transaction.TransactionInfoFactory;

public final class TransactionInfoStep implements Step {

  private final TransactionInfoFactory factory;

  private TransactionInfoStep(TransactionInfoFactory factory) {
    this.factory = factory;
  }

  public TransactionInfoStep() {
    this(new TransactionInfoFactory());
  }

  @Override public void handle(final Subscriber chain, final Object context) {
    Step.DefaultImpls.handle(this, chain, (TransactionContext) context);
  }

  @Override public void process(final TransactionContext context) {

    // The steps run in the order they are chained by then. A new StepSequence is built on each
    // call, so separate transactions never share one chain.
    context.forkWith(this.factory, (Subscriber) new StepSequence()
        .then(new PreparationStep())
        .then(new ReadRecordStep())
        .then(new CryptogramDataStep())
        .then(new OutcomeStep())
    );
  }

}
