package com.gardatia.tags;

/**
 * Makes the record for a tag id.
 */
public final class ComponentFactory {
    private ComponentFactory() {
    }

    public static TlvRecord create(int tag) {
        return create(tag, new byte[0], null);
    }

    public static TlvRecord create(int tag, byte[] value) {
        return create(tag, value, null);
    }

    public static TlvRecord create(int tag, byte[] value, TlvRecord template) {
        return new TlvRecord(tag, value, template);
    }
}
