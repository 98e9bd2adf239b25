/*
 * Collects a device session's category, connection callback, message builder and data in public
 * fields, then builds a Session from them; fields left unset pass null.
 */
package com.s.session;

import com.s.category.Category;
import com.s.hc.ConnectionCallback;

public final class SessionBuilder {
    public Category category;
    public ConnectionCallback connectionCallback;
    public Object messageBuilder;
    public Object data;

    public Session build() {
        return new Session(category, connectionCallback, messageBuilder, data);
    }
}
