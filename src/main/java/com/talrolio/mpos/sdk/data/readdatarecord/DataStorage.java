package com.talrolio.mpos.sdk.data.readdatarecord;

import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;

/**
 * Data kept for the transaction by the data storage exchange.
 */
public final class DataStorage {
    public PdolUpdate pdolUpdate;
    /** The template a data storage READ RECORD carries, and the length of the record it reads. */
    public com.talrolio.mpos.sdk.core.emv.tlv.Tlv Dashboard;
    public byte Billing;

    public DataStorage(PdolUpdate update) {
        this.pdolUpdate = update;
    }
}
