package com.galvevik.records;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/** A group of data objects. */
public final class TlvGroup {
    public final List<Tlv> tlvs;

    public TlvGroup(List<Tlv> tlvs) {
        this.tlvs = tlvs;
    }
}
