/*
 * Collects the seven flags for CdCvmMobileOnlyData from the context. The two CCV flags come from
 * the profile entry found under profileKeys[8]. Two flags come from the card CVM data and two from
 * the TTQ. noCvmRequired comes from the terminal capabilities.
 */
package com.s.cvm;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.cardprofile.CardData;
import com.s.cardprofile.ProMobileCvmData;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionContext;

public final class CdCvmMobileOnlyDataBuilder implements AuthDataBuilder {

  @Override public Object build(final TransactionContext context) {
    final ProcessingData processingData = context.getProcessingData();
    // The lookup result is cast and dereferenced, so it must be a non-null ProMobileCvmData.
    final ProMobileCvmData proMobileCvmData =
        (ProMobileCvmData) processingData.profileLookup.find(processingData, ProcessingData.profileKeys[8]);
    final CardData cardData = context.getProcessingData().cvmData();
    final TerminalTransactionQualifiers necessaryTtqData = context.getProcessingData().ttq();

    // The arguments follow the constructor order; cardData.hasSecondFlag() fills
    // cvmFallbackToSignatureAllowed.
    return new CdCvmMobileOnlyData(
        proMobileCvmData.ccvPerformedAndFailed,
        proMobileCvmData.ccvPerformed,
        cardData.hasSecondFlag(),
        necessaryTtqData.isSignatureSupported(),
        cardData.isCvmFallbackToNoCvmAllowed(),
        context.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired(),
        necessaryTtqData.isCvmRequired()
    );
  }

}
