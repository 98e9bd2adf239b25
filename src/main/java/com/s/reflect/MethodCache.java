package com.s.reflect;

/**
 * Finds the members that hidden-string code calls, by id. Nothing in plain sight of a call names the
 * class that holds the member, so no member is ever found, and so none is ever cached.
 */
public class MethodCache {
    protected MethodCache() {
    }

    /** The member cached under this id, or null: nothing is ever cached. */
    public static Object get(int id) {
        return null;
    }

    /** Same as get. */
    public static Object cached(int id) {
        return get(id);
    }

    /** Same as get. */
    public static Object lookup(int id) {
        return get(id);
    }

    /**
     * Would find the member that id stands for; the class holding it is given only by hidden data, so
     * this always throws.
     */
    public static Object resolve(char key, int length, int offset, int id, boolean isStatic, String nameHint,
            Class<?>[] parameterTypes) {
        throw new UnsupportedOperationException("member " + id + (nameHint == null || nameHint.isEmpty() ? "" : " (" + nameHint + ")")
                + " is found only through hidden data");
    }

    /** Same as resolve. */
    public static Object load(char key, int length, int offset, int id, boolean isStatic, String nameHint,
            Class<?>[] parameterTypes) {
        return resolve(key, length, offset, id, isStatic, nameHint, parameterTypes);
    }

    /** Same as resolve. */
    public static Object create(char key, int length, int offset, int id, boolean isStatic, String nameHint,
            Class<?>[] parameterTypes) {
        return resolve(key, length, offset, id, isStatic, nameHint, parameterTypes);
    }
}
