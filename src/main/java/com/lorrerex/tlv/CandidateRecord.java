package com.lorrerex.tlv;

import com.s.bytes.ByteString;

/** A card candidate: its application identifier and the attributes it came with. */
public final class CandidateRecord {
    private final ByteString identifier;
    private final ByteString attributes;

    public CandidateRecord(ByteString identifier, ByteString attributes) {
        this.identifier = identifier;
        this.attributes = attributes;
    }

    public ByteString identifier() {
        return identifier;
    }

    public ByteString attributes() {
        return attributes;
    }
}
