package com.s.session;

import com.s.category.Category;
import com.s.hc.ConnectionCallback;
import com.s.message.MessageBuilder;

public final class SessionBuilder {
    public MessageBuilder messageBuilder;
    public Category category;
    public ConnectionCallback connectionCallback;
    public Object data;

    public Session build() {
        return new Session(messageBuilder, category, connectionCallback, data);
    }
}
