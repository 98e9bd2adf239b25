package com.s.result;

import com.gardatia.tags.TlvSet;

/**
 * A kernel's result: finished, or the outcome data to act on.
 */
public final class TransactionResult {
    public final boolean finished;
    public final TlvSet tlvData;

    public TransactionResult(boolean finished, TlvSet tlvData) {
        this.finished = finished;
        this.tlvData = tlvData;
    }
}
