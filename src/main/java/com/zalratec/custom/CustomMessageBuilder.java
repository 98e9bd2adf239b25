package com.zalratec.custom;

import com.gardatia.tags.TlvSet;
import com.zalratec.builders.ProcessMessageBuilder;
import com.zalratec.message.ProcessingMessage;

/** Builds a message from a kernel context and the outcome tags. */
public interface CustomMessageBuilder extends ProcessMessageBuilder {
    ProcessingMessage buildFromTags(Object context, TlvSet tags, boolean last);
}
