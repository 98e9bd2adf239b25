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
     * Same as call: a null resource is ignored.
     */
    public static void release(com.s.util.Releasable resource) {
        if (resource != null) {
            resource.release();
        }
    }
}
