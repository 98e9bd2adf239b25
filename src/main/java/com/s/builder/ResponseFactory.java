package com.s.builder;

import com.gardatia.tags.TlvSet;
import com.s.message.Message;

/**
 * Builds the message that carries a kernel's outcome to the SDK.
 */
public interface ResponseFactory {
    Message createOutcomeMessage(Object session, TlvSet outcome, boolean last);
}
