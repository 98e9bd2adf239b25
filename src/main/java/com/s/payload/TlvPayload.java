package com.s.payload;

import com.gardatia.tags.TlvSet;

/**
 * A TLV set carried by a request.
 */
public final class TlvPayload {
    public final TlvSet tlvSet;

    public TlvPayload(TlvSet tlvSet) {
        this.tlvSet = tlvSet;
    }
}
