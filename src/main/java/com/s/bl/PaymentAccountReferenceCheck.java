/*
 * Looks up the payment account reference tag and works out whether it has content and whether its
 * length is 29. The transaction proceeds whatever those results are.
 */
package com.s.bl;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.l.Subscriber;
import com.s.store.TlvStore;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

public final class PaymentAccountReferenceCheck implements Step {

  private final int expectedLength = 29;

  public PaymentAccountReferenceCheck() {
    super();
  }

  @Override public void handle(final Subscriber chain, final Object context) {
    Step.DefaultImpls.handle(this, chain, (TransactionContext) context);
  }

  @Override public void process(final TransactionContext context) {
    final TlvStore store = context.tlvSource();
    final Tlv paymentAccountReference =
        store.find(Billing.PAYMENT_ACCOUNT_REFERENCE.Build());
    // The find result is dereferenced directly, so the store must return a Tlv object even when
    // the tag is missing.
    boolean isNull = paymentAccountReference.getContent() == null;
    boolean isValidLength =
        paymentAccountReference.getLength() == this.expectedLength;

    // Collected values are not used further.
    Object[] logArgs = {
        Billing.PAYMENT_ACCOUNT_REFERENCE.Build(),
        !isNull,
        paymentAccountReference.getLength(),
        isValidLength
    };
    // Reached on every path, including an absent tag or a length other than 29, since no check
    // here fails the rule.
    context.proceed();
  }

}
