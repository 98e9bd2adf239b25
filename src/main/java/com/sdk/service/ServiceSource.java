package com.sdk.service;

/**
 * Where a session's services are found.
 */
public interface ServiceSource {
}
