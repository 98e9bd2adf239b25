package com.talrolio.mpos.sdk.data.external.readdatarecord;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * A card's request to store data on the terminal.
 */
public class DataStorageRequest {
    public final ProcessingData processingData;

    public DataStorageRequest() {
        this(null);
    }

    public DataStorageRequest(ProcessingData processingData) {
        this.processingData = processingData;
    }
}
