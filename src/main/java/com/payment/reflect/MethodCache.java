package com.payment.reflect;

/**
 * Method resolver of the payment flow's hidden-string decoders. Every method it is asked for is
 * named only by numbers and an empty name, so resolve refuses and nothing is ever cached.
 */
public final class MethodCache {
    private MethodCache() {
    }

    public static Object get(int id) {
        return null;
    }

    public static Object resolve(char code, int length, int offset, int id, boolean isStatic, String name, Class[] parameterTypes) {
        throw new UnsupportedOperationException("Blocked by hidden data: method " + id + " is named only in encoded data");
    }
}
