/*
 * Base MposException for processing failures; the no-argument form passes a null cause, the other
 * passes a message.
 */
package com.app.exception;

import com.talrolio.mpos.sdk.core.exception.MposException;

public class ProcessingException extends MposException {

    public ProcessingException() {
        super((Throwable) null);
    }

    public ProcessingException(String message) {
        super(message);
    }
}
