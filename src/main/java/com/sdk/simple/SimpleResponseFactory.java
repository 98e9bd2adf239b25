/*
 * Wraps reply bytes in a PayloadResponse on success and in a plain ApduError on failure, without
 * parsing them.
 */
package com.sdk.simple;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.sdk.factory.ResponseFactory;
import com.sdk.payload.PayloadResponse;

public final class SimpleResponseFactory implements ResponseFactory {

    @Override
    public final Object createResponse(byte[] bytes) {
        return new PayloadResponse(bytes);
    }

    @Override
    public final ApduError createError(byte[] bytes) {
        return new ApduError(bytes);
    }
}
