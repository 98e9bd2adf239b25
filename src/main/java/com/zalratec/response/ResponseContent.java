package com.zalratec.response;

import com.gardatia.tags.TlvSet;

/**
 * A message's content of response records.
 */
public final class ResponseContent {
    public final TlvSet tags;

    public ResponseContent(TlvSet tags) {
        this.tags = tags;
    }
}
