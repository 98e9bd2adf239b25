package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * A request for extended logging data, for the transaction whose processing data it carries.
 */
public class ExtendedLoggingDataRequest {
    public final ProcessingData processingData;

    public ExtendedLoggingDataRequest() {
        this(null);
    }

    public ExtendedLoggingDataRequest(ProcessingData processingData) {
        this.processingData = processingData;
    }
}
