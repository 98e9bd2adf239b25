package com.shared.runtime;

/**
 * Finds the members that hidden-string code calls, by id. Nothing in plain sight of a call names the
 * class that holds the member, so no member is ever found, and so none is ever cached.
 */
public final class ReflectionRegistry {
    private ReflectionRegistry() {
    }

    /** The member cached under this id, or null: nothing is ever cached. */
    public static Object lookup(int id) {
        return null;
    }

    /**
     * Would find the member that id stands for; the class holding it is given only by hidden data, so
     * this always throws.
     */
    public static Object resolve(char key, int length, int offset, int id, boolean isStatic, String nameHint,
            Class<?>[] parameterTypes) {
        throw new IllegalStateException("member " + id + (nameHint == null || nameHint.isEmpty() ? "" : " (" + nameHint + ")")
                + " is found only through hidden data");
    }
}
