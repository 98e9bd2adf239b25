/*
 * Validates the cryptogram part of a transaction. When the TransactionInfo holds no apdu, the
 * context is completed at once and no checks run. Otherwise the context is forked with an
 * ApduDataBuilder over that apdu. The forked sequence is RoutingStep, then five TagLengthCheck
 * steps (AIP, ATC, issuer application data, CID, CPR), then FinishStep.
 */
package com.s.cryptogram;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.s.apdu.Apdu;
import com.s.l.Subscriber;
import com.s.finish.FinishStep;
import com.s.parsing.ApduDataBuilder;
import com.lorlatec.routing.RoutingStep;
import com.s.tagcheck.TagLengthCheck;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionContext;
import com.s.transactioninfo.TransactionInfo;

import kotlin.ranges.IntRange;

public final class CryptogramDataStep implements Step {

  /**
   * Each length is used as both ends of an IntRange, so the tag must be exactly that long; for
   * example, an AIP of 3 bytes is out of range 2..2.
   */
  private final int aipLength = 2;
  private final int atcLength = 2;
  private final int cidLength = 1;
  private final int cprLength = 2;

  @Override public void handle(final Subscriber chain, final Object context) {
    Step.DefaultImpls.handle(this, chain, (TransactionContext) context);
  }

  @Override
  public void process(final TransactionContext context) {
    final Apdu apdu = ((TransactionInfo) context.data()).apdu;

    if (apdu == null) {
      // The return keeps the fork below from running without an apdu.
      context.complete();
      return;
    }

    final AuthDataBuilder builder = new ApduDataBuilder(apdu);
    context.forkWith(builder, (Subscriber) new StepSequence<>()
        .then(new RoutingStep())
        .then(new TagLengthCheck(
            Billing.APPLICATION_INTERCHANGE_PROFILE,
            new IntRange(aipLength, aipLength)
        ))
        .then(new TagLengthCheck(
            Billing.APPLICATION_TRANSACTION_COUNTER_ATC,
            new IntRange(atcLength, atcLength)
        ))
        .then(new TagLengthCheck(Billing.ISSUER_APPLICATION_DATA))
        .then(new TagLengthCheck(
            Billing.CRYPTOGRAM_INFORMATION_DATA,
            new IntRange(cidLength, cidLength)
        ))
        .then(new TagLengthCheck(
            Billing.CARD_PROCESSING_REQUIREMENTS_CPR,
            new IntRange(cprLength, cprLength)
        )).then(new FinishStep())
    );
  }

}
