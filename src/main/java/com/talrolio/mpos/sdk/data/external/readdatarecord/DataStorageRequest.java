package com.talrolio.mpos.sdk.data.external.readdatarecord;

/**
 * A card's request to store data on the terminal.
 */
public class DataStorageRequest {
}
