package com.zalratec.data;

import com.s.gt.TagStore;

/** A session's two stores: terminal and kernel data, and the records read from the card. */
public class Database {
    private final TagStore dataStore;
    private final TagStore recordStore;

    public Database(TagStore dataStore, TagStore recordStore) {
        this.dataStore = dataStore;
        this.recordStore = recordStore;
    }

    public TagStore getDataStore() {
        return dataStore;
    }

    public TagStore getRecordStore() {
        return recordStore;
    }
}
