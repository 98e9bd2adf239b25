package com.gardatia.tags;

import com.zalratec.bytes.ByteArray;

import java.util.Collections;

public final class ComponentFactory {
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
}
