package com.sdk.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Describes an object as its class name and its instance fields.
 */
public final class ToStringHelper {

    private ToStringHelper() {
    }

    public static String describe(Object value) {
        StringBuilder sb = new StringBuilder(value.getClass().getSimpleName()).append('(');
        String separator = "";
        for (Field field : value.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            try {
                sb.append(separator).append(field.getName()).append('=').append(field.get(value));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            separator = ", ";
        }
        return sb.append(')').toString();
    }
}
