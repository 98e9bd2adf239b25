package com.sdk.store;

import com.gardatia.tags.TlvRecord;

import java.util.List;

/**
 * TLV records keyed by tag id, read by an int tag; the same store as com.s.gt.TagStore.
 */
public interface TagStore extends com.s.gt.TagStore {

    default TlvRecord get(int tag) {
        return getTag(tag);
    }

    default void add(TlvRecord record) {
        addTag(record);
    }

    default void addAll(List<TlvRecord> records) {
        addTags(records);
    }
}
