/*
 * Holds one tag's dictionary entry in fields that the constructor sets once and the getters read
 * back; the lists are stored as passed, not copied.
 */
package com.gardatia.tags;

import java.util.List;

/** Dictionary entry of one tag: id, name, format, parent templates, source and access. */
public class TagInfo {
    public enum Source { TERMINAL, CARD }

    public enum Access { COMMON, TRANSACTION_PARAMS, DATA_EXCHANGE, CARD_RESPONSE }

    private final int id;
    private final String name;
    private final String format;
    private final List<Integer> parents;
    private final Source source;
    private final List<Access> access;

    /**
     * Any argument may be null or empty: EmvTag builds entries with only an id, a null name,
     * format and source, and empty lists, so getName and getSource can return null.
     */
    public TagInfo(int id, String name, String format, List<Integer> parents, Source source, List<Access> access) {
        this.id = id;
        this.name = name;
        this.format = format;
        this.parents = parents;
        this.source = source;
        this.access = access;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Source getSource() {
        return source;
    }

    /** Where the tag may be used. */
    public List<Access> usages() {
        return access;
    }
}
