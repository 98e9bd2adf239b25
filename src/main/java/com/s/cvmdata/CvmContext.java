package com.s.cvmdata;

import com.s.reader.ReaderSlots;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** Step data of the CDCVM chain: the terminal's qualifiers, the card's CVM data, the status and the verification results. */
public final class CvmContext {
    public final TerminalTransactionQualifiers qualifiers;
    public final CvmData card;
    public final ProcessingData.Status status;
    public final ReaderSlots results;

    public CvmContext(TerminalTransactionQualifiers qualifiers, CvmData card, ProcessingData.Status status, ReaderSlots results) {
        this.qualifiers = qualifiers;
        this.card = card;
        this.status = status;
        this.results = results;
    }
}
