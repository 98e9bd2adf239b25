package com.unionpay.kernel.tlv;

import java.util.List;

/** Entries of a parsed DOL and whether it asks for the custom tag. */
public class TlvParseResult {
    private final List<TlvEntry> entries;
    private final boolean hasCustomTag;

    public TlvParseResult(List<TlvEntry> entries, boolean hasCustomTag) {
        this.entries = entries;
        this.hasCustomTag = hasCustomTag;
    }

    public List<TlvEntry> getEntries() {
        return entries;
    }

    public boolean hasCustomTag() {
        return hasCustomTag;
    }
}
