package com.s.state;

import com.s.ppse.PpseSelectResponse;

import java.util.List;

/**
 * What application selection works on: the reader combinations with their processing indicators,
 * and the selection session with the card's PPSE response.
 */
public final class SelectionData {
    /** Pairs of a CombinationConfiguration and its processing Connect. */
    public final List combinations;
    private Session session;

    public SelectionData(List combinations, Session session) {
        this.combinations = combinations;
        this.session = session;
    }

    /** Selection data whose session the pre-selection check opens; the byte is not read. */
    public SelectionData(List combinations, byte unused) {
        this(combinations, (Session) null);
    }

    public void open(Session session) {
        this.session = session;
    }

    public Session session() {
        return session;
    }

    /** The selection so far: the error an earlier step recorded, or null, and the PPSE response. */
    public static final class Session {
        public Object error;
        private final PpseSelectResponse ppse;

        public Session(PpseSelectResponse ppse) {
            this.ppse = ppse;
        }

        public PpseSelectResponse ppse() {
            return ppse;
        }
    }
}
