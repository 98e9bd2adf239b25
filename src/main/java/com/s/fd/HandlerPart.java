package com.s.fd;

/**
 * A value carried by a reply.
 */
public final class HandlerPart {
    public final Object value;

    public HandlerPart(Object value) {
        this.value = value;
    }
}
