package com.gardatia.tags;

/** One tag and its value. */
public interface TlvRecord {
    int getTag();
}
