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

    /** Releases the component if it holds anything to give back. */
    public static void release(Object component) {
        if (component instanceof com.s.util.Releasable) {
            ((com.s.util.Releasable) component).release();
        }
    }
}
