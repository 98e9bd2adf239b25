package com.s.process;

import com.gardatia.tags.TlvSet;
import com.s.builders.MessageBuilder;
import com.s.message.Message;

/** Builds the process message of a terminal configuration from the outcome data. */
public interface ProcessMessageBuilder extends MessageBuilder {
    Message build(Object config, TlvSet data, boolean last);
}
