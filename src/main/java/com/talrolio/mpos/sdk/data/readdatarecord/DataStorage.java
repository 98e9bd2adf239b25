package com.talrolio.mpos.sdk.data.readdatarecord;

import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;

/**
 * Data kept for the transaction by the data storage exchange.
 */
public final class DataStorage {
    public PdolUpdate As;

    public DataStorage(PdolUpdate update) {
        this.As = update;
    }
}
