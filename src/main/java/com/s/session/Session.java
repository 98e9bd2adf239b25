package com.s.session;

import com.s.category.Category;
import com.s.hc.ConnectionCallback;
import com.s.message.MessageBuilder;

/** A session: its category, the builder of its messages, where it answers, and its data. */
public final class Session {
    public final MessageBuilder messageBuilder;
    public final Category category;
    public final ConnectionCallback connectionCallback;
    public final Object data;

    Session(MessageBuilder messageBuilder, Category category, ConnectionCallback connectionCallback, Object data) {
        this.messageBuilder = messageBuilder;
        this.category = category;
        this.connectionCallback = connectionCallback;
        this.data = data;
    }
}
