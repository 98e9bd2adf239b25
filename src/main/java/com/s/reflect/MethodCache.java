package com.s.reflect;

import java.lang.reflect.Method;

/**
 * Cache of helper methods that hidden-string code looks up by number. The declaring class of each
 * helper is encoded in the numeric arguments of the lookup, which is hidden data, so nothing is
 * ever resolved or cached in this build.
 */
public final class MethodCache {
    private MethodCache() {
    }

    /** The cached helper for this id; always null, since nothing is resolved. */
    public static Object get(int id) {
        return null;
    }

    /**
     * Would resolve the helper named {@code name} with the given parameter types; its declaring
     * class is hidden data, so this throws.
     */
    public static Method resolve(char seed, int length, int offset, int id, boolean flag, String name, Class[] types) {
        throw new UnsupportedOperationException("MethodCache: helper " + id + " needs hidden data (its class is encoded)");
    }

    /** Same as resolve. */
    public static Method load(char seed, int length, int offset, int id, boolean flag, String name, Class[] types) {
        return resolve(seed, length, offset, id, flag, name, types);
    }
}
