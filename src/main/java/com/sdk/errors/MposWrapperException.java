package com.sdk.errors;

import com.talrolio.mpos.sdk.core.exception.MposException;

/**
 * Wraps an exception into an {@link MposException}.
 */
public final class MposWrapperException extends MposException {
    /**
     * Hands the given exception unchanged to the MposException constructor.
     */
    public MposWrapperException(final Exception exception) {
        super(exception);
    }
}
