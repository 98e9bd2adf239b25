package com.s.transaction;

import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

public interface TransactionProcessor {
    ProcessingData processingData();

    ReaderConfiguration getConfig();
}
