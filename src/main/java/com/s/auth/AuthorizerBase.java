package com.s.auth;

import com.s.ids.Identifier;

/**
 * Builds the requests of a component; they are sent from sourceId.
 */
public abstract class AuthorizerBase {
    protected final Identifier sourceId;

    protected AuthorizerBase(Identifier sourceId) {
        this.sourceId = sourceId;
    }
}
