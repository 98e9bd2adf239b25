package com.gardatia.tags;

import com.gardatia.data.ByteData;

/**
 * A record of a registered tag.
 */
public class EmvTag extends TlvRecord {
    public EmvTag(TagInfo info, ByteData data) {
        super(info.id, data.bytes);
    }
}
