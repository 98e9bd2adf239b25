package com.s.cdcvmdata;

import com.s.cvmdata.CvmContext;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionProcessor;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * Step data of the CDCVM checks, from the CDCVM chain's context and what the consumer device
 * reported. Nothing in the tree reports a CDCVM or confirmation-code failure, or a confirmation
 * code check, so those stay false.
 */
public final class CdCvmDataBuilder implements AuthDataBuilder {
    @Override
    public Object build(TransactionProcessor processor) {
        CvmContext context = (CvmContext) processor.data();
        ProcessingData.Accessories device = processor.processingData().accessories();
        return new CdCvmData(device.cdcvmPerformed, false, !context.qualifiers.isCvmRequired(), false, false,
                context.qualifiers.isSignatureSupported(), context.card.isSignatureRequired());
    }
}
