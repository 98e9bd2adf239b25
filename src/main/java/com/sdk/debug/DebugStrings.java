package com.sdk.debug;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Debug text of an object: its class name and its instance fields.
 */
public final class DebugStrings {

    private DebugStrings() {
    }

    public static String describe(Object object) {
        if (object == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder(object.getClass().getSimpleName()).append('(');
        String separator = "";
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            try {
                text.append(separator).append(field.getName()).append('=').append(field.get(object));
            } catch (IllegalAccessException e) {
                text.append(separator).append(field.getName()).append("=?");
            }
            separator = ", ";
        }
        return text.append(')').toString();
    }
}
