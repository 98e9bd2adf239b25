package com.s.builders;

import com.gardatia.tags.KeyRank;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Message builders registered per terminal key rank. */
public final class BuilderRegistry {
    public static final Map<KeyRank, MessageBuilder> entries = new ConcurrentHashMap<>();

    private BuilderRegistry() {
    }
}
