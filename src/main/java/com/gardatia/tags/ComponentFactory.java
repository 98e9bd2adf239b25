package com.gardatia.tags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ComponentFactory {
    private static List<Integer> reservedCardTags;

    private ComponentFactory() {
    }

    /** Record for tag under parent; TlvRecord carries the tag only, so value is not kept. */
    public static TlvRecord create(int tag, byte[] value, TlvRecord parent) {
        return () -> tag;
    }

    /**
     * The tags that only the card supplies: every one- and two-byte tag that the registry lists
     * with source CARD.
     */
    public static synchronized List<Integer> reservedCardTags() {
        if (reservedCardTags == null) {
            List<Integer> tags = new ArrayList<>();
            for (int tag = 1; tag <= 0xFFFF; tag++) {
                TagInfo info = TagRegistry.get(tag);
                if (info != null && info.getSource() == TagInfo.Source.CARD) {
                    tags.add(tag);
                }
            }
            reservedCardTags = Collections.unmodifiableList(tags);
        }
        return reservedCardTags;
    }
}
