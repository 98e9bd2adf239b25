/*
 * Reports whether an operation with no result value succeeded or failed.
 */
package com.stripe.stripeterminal.external.callable;

import com.stripe.stripeterminal.external.models.TerminalException;

public interface Callback {
    void onSuccess();

    void onFailure(TerminalException exception);
}
