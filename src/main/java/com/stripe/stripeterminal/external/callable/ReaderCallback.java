/*
 * Gets the reader that a connection succeeded with, or the failure; Terminal posts either one to
 * the main thread.
 */
package com.stripe.stripeterminal.external.callable;

import com.stripe.stripeterminal.external.models.Reader;
import com.stripe.stripeterminal.external.models.TerminalException;

public interface ReaderCallback {
    void onSuccess(Reader reader);

    void onFailure(TerminalException exception);
}
