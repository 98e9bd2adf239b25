package com.gardatia.tags;

import java.util.List;

/**
 * What the registry knows of a tag: id, name, format, the tags it may contain, where its value
 * comes from, and where it may be used.
 */
public final class TagInfo {
    public enum Source { CARD, TERMINAL }

    public enum Access { CARD_RESPONSE, COMMON, DATA_EXCHANGE, TRANSACTION_PARAMS }

    public final int id;
    public final String name;
    public final String format;
    public final List<Integer> children;
    public final Source source;
    public final List<Access> access;

    public TagInfo(int id, String name, String format, List<Integer> children, Source source, List<Access> access) {
        this.id = id;
        this.name = name;
        this.format = format;
        this.children = children;
        this.source = source;
        this.access = access;
    }
}
