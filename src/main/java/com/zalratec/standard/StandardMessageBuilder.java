package com.zalratec.standard;

import com.zalratec.builders.ProcessMessageBuilder;
import com.zalratec.message.ProcessingMessage;

/**
 * Builds a message from a kernel context.
 */
public interface StandardMessageBuilder extends ProcessMessageBuilder {
    ProcessingMessage buildMessage(Object context);
}
