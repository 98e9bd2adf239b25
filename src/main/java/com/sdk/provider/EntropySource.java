package com.sdk.provider;

import com.sdk.error.DataSourceException;

/**
 * Gives fresh random bytes.
 */
public interface EntropySource {

    byte[] generate() throws DataSourceException;
}
