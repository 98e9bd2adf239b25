package com.s.apdu;

import com.s.command.CommandData;

/**
 * Command data that is one encoded template: tag, length and value.
 */
public final class TemplatePayload implements CommandData {
    private final byte[] template;

    public TemplatePayload(byte[] template) {
        this.template = template;
    }

    @Override
    public byte[] toByteArray() {
        return template;
    }
}
