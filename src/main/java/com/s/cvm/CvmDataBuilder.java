package com.s.cvm;

import com.s.transaction.AuthDataBuilder;
import com.s.transaction.StepContext;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** Step data of CVM processing, from the card's CVM data and the terminal's qualifiers. */
public final class CvmDataBuilder implements AuthDataBuilder {
    @Override
    public Object create(StepContext context) {
        ProcessingData processingData = context.processingData();
        com.s.cvmdata.CvmData card = processingData.cvmData();
        // Online PIN is asked for by bit 8 of the first byte, beside the signature bit.
        return new CvmData(new CvmPreferences(card.isOnlinePinRequested(), card.isSignatureRequired(),
                card.isCvmFallbackToSignatureAllowed(), card.isCvmFallbackToNoCvmAllowed()), processingData.ttq());
    }
}
