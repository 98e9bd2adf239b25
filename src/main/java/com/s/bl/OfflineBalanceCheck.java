/*
 * Checks the offline balance tag from the transaction's TLV store. A present tag whose length is
 * not 6 fails the rule with INVALID_TAG_LENGTH. An absent tag, or one of length 6, lets the
 * transaction proceed.
 */
package com.s.bl;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.l.Subscriber;
import com.s.store.TlvStore;
import com.s.transaction.RuleCodes;
import com.s.transaction.RuleRunner;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

public final class OfflineBalanceCheck implements Step {

  private final int expectedLength = 6;

  @Override public void handle(final Subscriber chain, final Object context) {
    Step.DefaultImpls.handle(this, chain, (TransactionContext) context);
  }

  @Override public void process(final TransactionContext context) {
    final TlvStore store = context.tlvSource();
    final Tlv offlineBalance = store.find(Billing.OFFLINE_BALANCE_FOR_D_PAS.Build());
    // find must return a Tlv object even for a missing tag, since its result is dereferenced
    // without a null check.
    boolean isNull = offlineBalance.getContent() == null;
    boolean isValidLength = offlineBalance.getLength() == expectedLength;

    // For example, content of length 5 fails, while null content passes whatever its length.
    if(!isNull && !isValidLength) {
      ((RuleRunner) context).fail(RuleCodes.INVALID_TAG_LENGTH);
      // Returning here keeps a failed context from also proceeding.
      return;
    }

    context.proceed();
  }

}
