/*
 * A callback a message carries, with one no-argument method, onRouted.
 */
package com.s.message;

public interface ConnectionCallback {
    void onRouted();
}
