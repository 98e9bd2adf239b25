package com.s.reflect;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache of methods looked up by number for the string-decoding loops.
 */
public final class MethodCache {
    private static final Map<Integer, Method> methods = new ConcurrentHashMap<>();

    private MethodCache() {
    }

    public static Object get(int id) {
        return methods.get(id);
    }

    /**
     * The method is named only by the hidden numbers given here (the name passed as text is
     * empty), so it cannot be resolved.
     */
    public static Object create(char flag, int nameLength, int nameOffset, int id, boolean isField,
                                String name, Class[] parameterTypes) {
        throw new UnsupportedOperationException(
                "method " + id + " is named only by hidden data; it cannot be resolved");
    }
}
