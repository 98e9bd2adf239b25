package com.talrolio.mpos.sdk.cardreader.entrypoint.model;

import java.util.List;

/** The candidate list of entry point: one Connect per card application and reader combination. */
public final class As {
    public final List<Connect> candidates;

    public As(List<Connect> candidates) {
        this.candidates = candidates;
    }

    /** The candidates. */
    public List<Connect> candidates() {
        return candidates;
    }
}
