package com.s.cvm;

import com.s.dm.ByteFlagId;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;

/**
 * Step data of CVM processing: what the card asks for (preferences), what the terminal supports
 * (qualifiers), the CVM results the steps set, and the outcome builder that CVM processing turns on.
 */
public final class CvmData {
    public final CvmPreferences preferences;
    public final TerminalTransactionQualifiers qualifiers;
    public final Results results = new Results();
    public final Builder builder = new Builder();

    /** CVM data of no card and no terminal yet, as the CVM data services share it. */
    public CvmData() {
        this(null, null);
    }

    public CvmData(CvmPreferences preferences, TerminalTransactionQualifiers qualifiers) {
        this.preferences = preferences;
        this.qualifiers = qualifiers;
    }

    public static final class Results {
        public final ByteFlagId flags = new ByteFlagId();
    }

    /** Builds the CVM outcome once CVM processing turned it on. */
    public static final class Builder {
        private boolean active;

        public void activate() {
            active = true;
        }
    }
}
