package com.sdk.tags;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags a transaction knows, in registration order.
 */
public final class TagRegistry {
    private final List<TagEntry> entries;

    public TagRegistry(List<TagEntry> entries) {
        this.entries = entries;
    }

    /**
     * The entry for the hex tag (case ignored), or null when the registry does not hold it.
     */
    public TagEntry findByTag(String tag) {
        for (TagEntry entry : entries) {
            if (entry.tag.equalsIgnoreCase(tag)) {
                return entry;
            }
        }
        return null;
    }

    public List<Tlv> toTlvList() {
        List<Tlv> tlvs = new ArrayList<>();
        for (TagEntry entry : entries) {
            tlvs.add(new Tlv(entry.tag, entry.content));
        }
        return tlvs;
    }
}
