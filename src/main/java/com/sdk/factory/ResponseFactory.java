package com.sdk.factory;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/**
 * Strategy interface for Apdu transformers
 */
public interface ResponseFactory<T, E extends ApduError> extends ResponseCreator<T>, ErrorCreator<E> {
}
