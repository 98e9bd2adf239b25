package com.gardatia.tags;

import com.zalratec.bytes.ByteArray;

/** One tag and its value. */
public interface TlvRecord {
    int getTag();

    ByteArray getValue();
}
