/*
 * Single hook with no arguments and no return value, run by CallbackHelper.call, which skips a
 * null callback.
 */
package com.s.eu;

public interface Callback {
    void invoke();
}
