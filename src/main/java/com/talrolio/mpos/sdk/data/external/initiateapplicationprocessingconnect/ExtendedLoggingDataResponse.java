package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * The app's reply to an extended logging data request: the data to send to the card, if any.
 */
public class ExtendedLoggingDataResponse {
    public final Tlv extendedLoggingData;

    public ExtendedLoggingDataResponse() {
        this(null);
    }

    public ExtendedLoggingDataResponse(Tlv extendedLoggingData) {
        this.extendedLoggingData = extendedLoggingData;
    }
}
