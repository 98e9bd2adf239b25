package com.sdk.authdata;

/** The data an auth data builder makes for the steps of a fork. */
public interface AuthData {
}
