package com.sdk.result;

import com.gardatia.tags.TlvRecord;

/**
 * Result carrying one TLV record.
 */
public final class ResponseApdu {
    public final TlvRecord record;

    public ResponseApdu(TlvRecord record) {
        this.record = record;
    }
}
