package com.gardatia.tags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ComponentFactory {
    private static List<Integer> reserved;

    private ComponentFactory() {
    }

    public static TlvRecord create(int tag, byte[] value) {
        return new TlvRecord(tag, value);
    }

    /**
     * The tags that only the card supplies: every one- and two-byte tag that the registry lists
     * with source CARD.
     */
    public static synchronized List<Integer> reservedCardTags() {
        if (reserved == null) {
            List<Integer> tags = new ArrayList<>();
            for (int tag = 1; tag <= 0xFFFF; tag++) {
                TagInfo info = TagRegistry.get(tag);
                if (info != null && info.source() == TagInfo.Source.CARD) {
                    tags.add(tag);
                }
            }
            reserved = Collections.unmodifiableList(tags);
        }
        return reserved;
    }
}
