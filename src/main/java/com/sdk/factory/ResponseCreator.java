/*
 * Contract for turning response bytes into a response of type T.
 */
package com.sdk.factory;

public interface ResponseCreator<T> {
    T createResponse(byte[] bytes);
}
