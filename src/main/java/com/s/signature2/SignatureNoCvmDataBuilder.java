/*
 * Fills a SignatureNoCvmData from the processor's current state: signature-required, both fallback
 * flags and cdCvmPerformed come from the card's CVM data, signature and consumer-device support
 * from the terminal qualifiers, and no-CVM-required from the terminal capabilities in the
 * configuration.
 */
package com.s.signature2;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.s.cvmdata.CvmData;
import com.s.dm.ByteFlagId;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionProcessor;

public final class SignatureNoCvmDataBuilder implements AuthDataBuilder {
  @Override
  public Object build(TransactionProcessor processor) {
    CvmData cvmData = processor.processingData().cvmData();
    TerminalTransactionQualifiers ttq = processor.processingData().ttq();
    // cdCvmPerformed is read as bit five of the first CVM byte; a new object is built on every
    // call.
    return new SignatureNoCvmData(cvmData.isSignatureRequired(),
      ttq.isSignatureSupported(), cvmData.isCvmFallbackToSignatureAllowed(), ttq.isConsumerDeviceCvmSupported(),
      cvmData.isCvmFallbackToNoCvmAllowed(), processor.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired(), (cvmData.firstByte.isSet(ByteFlagId.Bit.FIFTH)));
  }
}
