package com.sdk.command;

import com.gardatia.tags.TlvSet;
import com.sdk.message.Message;

/** Builds the message a command profile sends, from the session parameters and terminal data. */
public interface CommandMessageBuilder {

    Message build(Object parameters, TlvSet terminal, boolean contactless);
}
