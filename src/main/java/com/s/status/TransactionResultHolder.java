package com.s.status;

import com.s.emv3.TransactionResult;

/**
 * A kernel result to report as the outcome.
 */
public final class TransactionResultHolder {
    public final TransactionResult result;

    public TransactionResultHolder(TransactionResult result) {
        this.result = result;
    }
}
