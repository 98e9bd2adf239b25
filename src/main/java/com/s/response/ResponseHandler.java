package com.s.response;

import com.gardatia.tags.StatusHandler;

/**
 * Receives the card data the reader hands on.
 */
public interface ResponseHandler {
    void onResponse(StatusHandler statusHandler);
}
