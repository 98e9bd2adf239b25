package com.sdk.tags;

/**
 * One tag of the registry and its current value.
 */
public final class TagEntry {
    public final String tag;
    public byte[] content;

    public TagEntry(String tag, byte[] content) {
        this.tag = tag;
        this.content = content;
    }
}
