package com.talrolio.mpos.sdk.transaction.processing;

import com.s.cvmdata.CvmData;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;

/**
 * Data a transaction's steps share: the card's CVM data, the terminal qualifiers, and the outcome
 * the steps set.
 */
public final class ProcessingData {
    public OutcomeParameters SaaS;
    private final CvmData cvmData;
    private final TerminalTransactionQualifiers ttq;

    public ProcessingData(CvmData cvmData, TerminalTransactionQualifiers ttq) {
        this.cvmData = cvmData;
        this.ttq = ttq;
    }

    public CvmData SDKs() {
        return cvmData;
    }

    public TerminalTransactionQualifiers and() {
        return ttq;
    }
}
