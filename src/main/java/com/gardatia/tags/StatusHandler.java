package com.gardatia.tags;

/**
 * Card status data handed to the app's response handler.
 */
public interface StatusHandler {
}
