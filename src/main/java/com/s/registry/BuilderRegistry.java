package com.s.registry;

import com.s.ident.Identifier;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's message builders by id.
 */
public final class BuilderRegistry {
    public static final Map<Identifier, RegisteredBuilder> entries = new HashMap<>();

    private BuilderRegistry() {
    }
}
