package com.s.flags;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.Chain;

/**
 * Collects the outcome flags from the processing data.
 */
public final class BuildFlagsFactory implements AuthDataBuilder {
    @Override
    public final Object build(Chain chain) {
        ProcessingData data = chain.processingData();
        Connect connect;
        // Arguments follow the OutcomeFlags constructor order, and swapping two silently swaps
        // flags. terminalReady is false when Terminal.selectedCandidate is null.
        return new OutcomeFlags(
                data.ttq().isOnlineCryptogramRequired(),
                data.accessories().cdcvmPerformed,
                data.accessories().cdcvmSupported,
                (connect = data.Terminal.selectedCandidate) != null ? connect.Stripe() : false,
                data.Stripe().isReadFromBehind(),
                data.usageChecksSkipped,
                data.Stripe().isArqc());
    }
}
