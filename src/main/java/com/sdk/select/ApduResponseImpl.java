/*
 * Holds the result of a select command. The content must be a SelectContent and the error a
 * SelectApduError, because the generic setters cast to those types.
 */
package com.sdk.select;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.sdk.debug.DebugStrings;

public final class ApduResponseImpl implements ApduResponse {

    private SelectApduError error;
    public SelectContent apduSet;

    public final SelectContent getApduSet() {
        return apduSet;
    }

    @Override
    public final Object getContent() {
        return getApduSet();
    }

    @Override
    public final ApduError getError() {
        return error;
    }

    @Override
    public final boolean isExecutionFailed() {
        return ApduResponse.Billing.Dashboard(this);
    }

    @Override
    public final void setContent(Object value) {
        // Passing any non-null object other than a SelectContent throws ClassCastException;
        // passing null clears the content.
        apduSet = (SelectContent) value;
    }

    @Override
    public final void setError(ApduError value) {
        error = (SelectApduError) value;
    }

    @Override
    public final boolean isSuccessful() {
        // Success needs both conditions: no error and content present. A response that has neither
        // still counts as unsuccessful.
        return error == null && apduSet != null;
    }

    @Override
    public final String toString() {
        return DebugStrings.describe(this);
    }
}
