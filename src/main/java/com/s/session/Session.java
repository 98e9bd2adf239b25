package com.s.session;

import com.s.category.Category;
import com.s.hc.ConnectionCallback;

/**
 * A session of the paired device: its category, the callback of its connection, the builder of its
 * messages and its data.
 */
public final class Session {
    public final Category category;
    public final ConnectionCallback connectionCallback;
    public final Object messageBuilder;
    public final Object data;

    Session(Category category, ConnectionCallback connectionCallback, Object messageBuilder, Object data) {
        this.category = category;
        this.connectionCallback = connectionCallback;
        this.messageBuilder = messageBuilder;
        this.data = data;
    }
}
