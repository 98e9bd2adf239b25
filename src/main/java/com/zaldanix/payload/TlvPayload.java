package com.zaldanix.payload;

import com.zaldanix.util.TlvData;

/**
 * A message payload holding one TLV.
 */
public final class TlvPayload {
    public final TlvData tlvData;

    public TlvPayload(TlvData tlvData) {
        this.tlvData = tlvData;
    }
}
