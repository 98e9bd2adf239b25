package com.talrolio.mpos.sdk.data.external.readdatarecord;

/**
 * The app's reply to a data storage request.
 */
public class DataStorageResponse {
}
