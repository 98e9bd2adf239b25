/*
 * Holds an APDU reply as a ResponseData payload plus an optional ApduError. Success needs no error
 * and a present payload, and clear passes the payload's bytes on for wiping.
 */
package com.app.apdu;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.dt.Clearable;

/**
 * APDU response carrying {@link ResponseData} as its content.
 */
public final class DataApduResponse implements ApduResponse, Clearable {
    public ResponseData content;
    private ApduError error;

    @Override
    public final Object getContent() {
        return getResponseData();
    }

    @Override
    public final boolean isExecutionFailed() {
        // Delegates to the ApduResponse.Billing.Dashboard helper with this response.
        return ApduResponse.Billing.Dashboard(this);
    }

    @Override
    public final void setContent(Object obj) {
        // Any object that is not a ResponseData throws ClassCastException here; null is accepted
        // and then makes isSuccessful return false.
        this.content = (ResponseData) obj;
    }

    public final ResponseData getResponseData() {
        return content;
    }

    @Override
    public final ApduError getError() {
        return error;
    }

    @Override
    public final void setError(ApduError error) {
        this.error = error;
    }

    @Override
    public final String toString() {
        return com.shared.util.ObjectPrinter.describe(this);
    }

    @Override
    public final boolean isSuccessful() {
        return getError() == null && content != null;
    }

    @Override
    public final void clear() {
        // With no payload, clearing does nothing; the ResponseData reference itself is kept either
        // way.
        if (content != null) {
            getResponseData().clear();
        }
    }
}
