package com.talrolio.mpos.sdk.data.external.readdatarecord;

import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;

/**
 * The app's reply to a data storage request.
 */
public class DataStorageResponse {
    private final DataStorage dataStorage;

    /** dataStorage: what the host holds for the card, or null when it has nothing valid. */
    public DataStorageResponse() {
        this(null);
    }

    public DataStorageResponse(DataStorage dataStorage) {
        this.dataStorage = dataStorage;
    }

    public boolean isValid() {
        return dataStorage != null;
    }

    public DataStorage toDataStorage() {
        return dataStorage;
    }
}
