/*
 * Turns reply bytes into a RawResponse on success and a plain ApduError on failure, and passes the
 * bytes through without parsing them.
 */
package com.sdk.apdu;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.sdk.factory.ResponseFactory;
import com.sdk.rawdata.RawResponse;

public final class ApduResponseFactory implements ResponseFactory {

    @Override
    public final Object createResponse(byte[] bytes) {
        return new RawResponse(bytes);
    }

    @Override
    public final ApduError createError(byte[] bytes) {
        return new ApduError(bytes);
    }
}
