package com.sdk.error;

/**
 * A data source could not give its data.
 */
public final class DataSourceException extends Exception {

    public DataSourceException(Exception cause) {
        super(cause);
    }
}
