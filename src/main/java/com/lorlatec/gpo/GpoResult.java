package com.lorlatec.gpo;

import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;

/** The outcome of GET PROCESSING OPTIONS: successful, or the error the card answered with. */
public final class GpoResult {
    public final GetProcessingOptionsError error;

    public GpoResult(GetProcessingOptionsError error) {
        this.error = error;
    }

    public boolean isSuccessful() {
        return error == null;
    }
}
