package com.s.session;

import java.util.HashMap;
import java.util.Map;

/**
 * A transaction's session: the tags its steps have stored, by tag id.
 */
public final class TransactionSession {
    /** Tags by id. */
    public static final class Tags {
        private final Map<Integer, Object> byId = new HashMap<>();

        public void put(int tag, Object value) {
            byId.put(tag, value);
        }

        /** The tag stored under the id, or null. */
        public Object find(int tag) {
            return byId.get(tag);
        }
    }

    public final Tags tags = new Tags();
}
