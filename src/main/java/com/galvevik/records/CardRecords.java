package com.galvevik.records;

/** The card's records: their data objects as one group. */
public final class CardRecords {
    private final TlvGroup tlvGroup;

    public CardRecords(TlvGroup tlvGroup) {
        this.tlvGroup = tlvGroup;
    }

    public TlvGroup getTlvGroup() {
        return tlvGroup;
    }
}
