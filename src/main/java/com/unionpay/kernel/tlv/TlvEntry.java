package com.unionpay.kernel.tlv;

/** Tag (hex) and value length of one DOL entry. */
public class TlvEntry {
    private final String tag;
    private final short length;

    public TlvEntry(String tag, short length) {
        this.tag = tag;
        this.length = length;
    }

    public String getTag() {
        return tag;
    }

    public short getLength() {
        return length;
    }
}
