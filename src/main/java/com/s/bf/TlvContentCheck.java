/*
 * Aborts the transaction when the payment data lacks a DF name TLV or that TLV carries no content,
 * and otherwise proceeds.
 */
package com.s.bf;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.l.Subscriber;
import com.s.entrypoint.PaymentData;
import com.s.transaction.Step;
import com.s.transaction.TransactionProcessor;

public final class TlvContentCheck implements Step {
  @Override
  public void run(final Subscriber feature, final Object data) {
    Step.Defaults.run(this, feature, (TransactionProcessor) data);
  }
  
  @Override
  public void process(TransactionProcessor processor) {
    PaymentData paymentData = (PaymentData)processor.data();
    Tlv tlv = paymentData.getDfName();
    
    // A missing TLV and a TLV whose content is null both leave bytes null and abort; an empty
    // array is not null, so zero-length content still proceeds.
    byte[] bytes = null;
    if (tlv != null) {
      bytes = tlv.getContent();
    }
    if (bytes == null) {
      processor.abort();
    } else {
      processor.proceed();
    }
  }
}
