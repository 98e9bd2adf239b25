package com.gardatia.tags;

import java.util.List;

/**
 * What the registry knows of one tag: its name, value format, the templates it may appear in,
 * who supplies it and where it may be used.
 */
public final class TagInfo {
    public enum Source { TERMINAL, CARD }

    public enum Access { COMMON, TRANSACTION_PARAMS, DATA_EXCHANGE, CARD_RESPONSE }

    private final int id;
    private final String name;
    private final String format;
    private final List<Integer> templates;
    private final Source source;
    private final List<Access> usages;

    public TagInfo(int id, String name, String format, List<Integer> templates, Source source, List<Access> usages) {
        this.id = id;
        this.name = name;
        this.format = format;
        this.templates = templates;
        this.source = source;
        this.usages = usages;
    }

    public String name() {
        return name;
    }

    public Source source() {
        return source;
    }

    public List<Access> usages() {
        return usages;
    }
}
