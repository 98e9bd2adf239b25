package com.gardatia.tags;

import com.zalratec.bytes.ByteArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ComponentFactory {
    private static List<Integer> reservedCardTags;

    private ComponentFactory() {
    }

    /**
     * Record for tag with a copy of value under parent. A tag the registry does not know gets an
     * entry with its id only.
     */
    public static TlvRecord create(int tag, byte[] value, TlvRecord parent) {
        TagInfo info = TagRegistry.get(tag);
        if (info == null) {
            info = new TagInfo(tag, null, null, Collections.<Integer>emptyList(), null, Collections.<TagInfo.Access>emptyList());
        }
        return new EmvTag(info, ByteArray.wrap(value.clone()), parent);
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
