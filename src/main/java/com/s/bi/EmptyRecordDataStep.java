package com.s.bi;

import com.s.transaction.TransactionContext;
import com.s.transactioninfo.TransactionInfo;

/** Record command step for a card without data storage: plain READ RECORD commands. */
public final class EmptyRecordDataStep extends RecordCommandStep {

    public EmptyRecordDataStep(final TransactionContext<TransactionInfo> transactionContext) {
        super(transactionContext);
    }
}
