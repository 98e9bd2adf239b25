package com.s.store;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/** The data objects of a transaction, looked up by tag. */
public class TlvStore {
    private final List<Tlv> tlvs;

    public TlvStore(List<Tlv> tlvs) {
        this.tlvs = tlvs;
    }

    /** The data object with tag, or an empty one of that tag when there is none. */
    public Tlv find(String tag) {
        for (Tlv tlv : tlvs) {
            if (tlv.getTag().equals(tag)) {
                return tlv;
            }
        }
        return new Tlv(tag);
    }
}
