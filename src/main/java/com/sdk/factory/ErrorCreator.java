/*
 * Contract for turning the bytes of a failed response into a typed ApduError.
 */
package com.sdk.factory;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

public interface ErrorCreator<E extends ApduError> {
    E createError(byte[] bytes);
}
