/*
 * Keeps one session's card records and terminal records as two fixed stores, each created with the
 * DataStore and handed out by its accessor.
 */
package com.s.data;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;

import java.util.List;

/** A session's data: the card's records and the terminal's. */
public final class DataStore {
    /**
     * Final and returned as is by the accessors, so every caller reads and fills the same two
     * instances.
     */
    private final RecordCache cardData = new RecordCache();
    private final TerminalData terminalData = new TerminalData();

    public RecordCache cardData() {
        return cardData;
    }

    public TerminalData terminalData() {
        return terminalData;
    }

    public static final class TerminalData {
        public final TlvSet records = new TlvSet();

        public void addRecords(List<TlvRecord> list) {
            list.forEach(records::add);
        }

        public void addSet(TlvSet set) {
            records.merge(set);
        }
    }
}
