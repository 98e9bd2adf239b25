/*
 * Exposes a shared Singleton2 instance through the interface constant instance.
 */
package com.sdk.markers;

public interface Marker {

    Singleton2 instance = Singleton2.INSTANCE;

    final class Singleton2 {
        static final Singleton2 INSTANCE = new Singleton2();

        private Singleton2() {}
    }
}
