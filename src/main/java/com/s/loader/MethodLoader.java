package com.s.loader;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * Cache of the runtime methods that decoding loops call, by id.
 */
public final class MethodLoader {
    private static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    private MethodLoader() {
    }

    /** The cached method of the id, or null when it has not been loaded. */
    public static Object get(int id) {
        return cache.get(id);
    }

    /**
     * Loads a method from its encoded coordinates. The declaring class is given only by the
     * encoded numbers, which need hidden data, so no method can be loaded here.
     */
    public static Object load(char flag, int first, int second, int id, boolean isField, String name, Class<?>[] parameterTypes) {
        throw new UnsupportedOperationException("Method " + name + " (id " + id + ") is found only through hidden data that is not available");
    }
}
