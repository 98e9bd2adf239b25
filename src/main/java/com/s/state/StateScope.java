package com.s.state;

/**
 * The scope a StateId belongs to.
 */
public final class StateScope {
    private static final StateScope DEFAULT = new StateScope();

    private StateScope() {
    }

    public static StateScope defaultScope() {
        return DEFAULT;
    }
}
