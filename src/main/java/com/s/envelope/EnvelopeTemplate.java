package com.s.envelope;

import com.s.registry.RegisteredBuilder;

/**
 * An envelope message's body and the message types it is sent under.
 */
public class EnvelopeTemplate implements RegisteredBuilder {
    public final Types types;
    public final Object body;

    public EnvelopeTemplate(Types types, Object body) {
        this.types = types;
        this.body = body;
    }

    public interface Types {
        Object envelope();

        Object endTransaction();
    }
}
