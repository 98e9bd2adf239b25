package com.lorrerex.process;

import com.gardatia.tags.TlvSet;
import com.lorrerex.builders.MessageBuilder;
import com.lorrerex.messages.Message;

/**
 * Builds the message that starts processing from the request's payload and the outcome set.
 */
public interface ProcessMessageBuilder extends MessageBuilder {
    Message build(Object payload, TlvSet outcome, boolean flag);
}
