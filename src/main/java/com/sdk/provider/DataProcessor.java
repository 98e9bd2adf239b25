package com.sdk.provider;

import com.sdk.error.DataSourceException;

/**
 * Turns a parameter into data for the given record number.
 */
public interface DataProcessor {

    byte[] process(byte[] param, int recordNumber) throws DataSourceException;
}
