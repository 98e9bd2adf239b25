package com.gardatia.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of reflectively resolved members, keyed by id. A member's class and name are hidden data
 * unless the call passes the name as text, so load resolves nothing and says so.
 */
public final class MethodCache {
    private static final Map<Integer, Object> cache = new HashMap<>();

    public static Object get(int id) {
        return cache.get(id);
    }

    public static Object load(char c, int length, int offset, int id, boolean isField, String name, Class[] parameterTypes) {
        throw new UnsupportedOperationException("Member " + id + " is named only in hidden data" + (name == null || name.isEmpty() ? "" : " (" + name + ", class hidden)"));
    }
}
