package com.sdk.pdol;

import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;

/**
 * The session data with the PDOL update built from the registry.
 */
public final class PdolUpdateResult {
    public final Object sessionData;
    public final PdolUpdate update;

    public PdolUpdateResult(Object sessionData, PdolUpdate update) {
        this.sessionData = sessionData;
        this.update = update;
    }
}
