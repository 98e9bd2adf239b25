package com.s.eu;

/**
 * Enum with no constants: a holder for static helpers that cannot be instantiated.
 */
public enum CallbackHelper {
    ;

    /**
     * A null callback is ignored rather than rejected.
     */
    public static void call(Callback callback) {
            if (callback != null) {
                callback.invoke();
            }
        }

    /**
     * Releases target when it holds releasable content; anything else is left alone.
     */
    public static void release(Object target) {
        if (target instanceof com.s.util.Releasable) {
            ((com.s.util.Releasable) target).release();
        }
    }
}
