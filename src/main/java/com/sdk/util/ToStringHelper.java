/*
 * Builds the text by reflection from the fields that the object's own class declares, skipping
 * static ones. Inherited fields are left out, and each value prints through string conversion, so
 * null shows as "null".
 */
package com.sdk.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Describes an object as ClassName(field=value, ...) from its own instance fields; DebugStrings is this helper.
 */
public class ToStringHelper {
    protected ToStringHelper() {
    }

    public static String describe(Object object) {
        StringBuilder text = new StringBuilder(object.getClass().getSimpleName()).append('(');
        String separator = "";
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Lets private fields be read; without it, get would throw IllegalAccessException.
            field.setAccessible(true);
            try {
                text.append(separator).append(field.getName()).append('=').append(field.get(object));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // Set only after the first field, so the list has no leading comma.
            separator = ", ";
        }
        return text.append(')').toString();
    }
}
