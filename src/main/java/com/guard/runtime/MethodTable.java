package com.guard.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Table of reflectively resolved members, keyed by id. The calls give no member name in plain
 * text, so resolve cannot answer and says so.
 */
public final class MethodTable {
    private static final Map<Integer, Object> table = new HashMap<>();

    public static Object lookup(int id) {
        return table.get(id);
    }

    public static Object resolve(char c, int length, int offset, int id, boolean isField, String name, Class[] parameterTypes) {
        throw new UnsupportedOperationException("Member " + id + " is named only in hidden data");
    }
}
