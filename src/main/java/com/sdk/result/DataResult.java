/*
 * ResultHandler counts it as success; it only wraps one ByteValue payload field.
 */
package com.sdk.result;

import com.sdk.util.ByteValue;

/**
 * Result carrying data bytes.
 */
public final class DataResult {
    public final ByteValue payload;

    public DataResult(ByteValue payload) {
        this.payload = payload;
    }
}
