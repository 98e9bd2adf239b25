/*
 * Runs the payment-data stage by forking the context with a PaymentDataBuilder. The forked
 * sequence is ResetStep, PaymentDataCheck, MissingDataCheck, PaymentDataValidation,
 * PaymentDataSetup and PaymentDataCompletion, in that order. The public constructor supplies the
 * builder. The private one accepts any AuthDataBuilder of PaymentData.
 */
package com.s.payment;

import com.s.l.Subscriber;
import com.s.entrypoint.PaymentData;
import com.s.entrypoint.PaymentDataBuilder;
import com.s.paymentcheck.MissingDataCheck;
import com.s.paymentcheck.PaymentDataCheck;
import com.s.paymentcheck.PaymentDataCompletion;
import com.s.paymentcheck.PaymentDataSetup;
import com.s.paymentcheck.PaymentDataValidation;
import com.s.bf.ResetStep;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionContext;

public final class PaymentDataStep implements Step {

  /**
   * Created once per step, so every process call on this instance forks with the same builder.
   */
  private final AuthDataBuilder<PaymentData> authDataBuilder;

  private PaymentDataStep(final AuthDataBuilder<PaymentData> authDataBuilder) {
    this.authDataBuilder = authDataBuilder;
  }

  public PaymentDataStep() {
    this(new PaymentDataBuilder());
  }

  @Override public void handle(final Subscriber chain, final Object context) {
    Step.DefaultImpls.handle(this, chain, (TransactionContext) context);
  }

  @Override public void process(final TransactionContext context) {
    // A new StepSequence is built on each call, while the builder is reused.
    context.forkWith(this.authDataBuilder, (Subscriber) new StepSequence()
        .then(new ResetStep())
        .then(new PaymentDataCheck())
        .then(new MissingDataCheck())
        .then(new PaymentDataValidation())
        .then(new PaymentDataSetup())
        .then(new PaymentDataCompletion())
    );
  }

}
