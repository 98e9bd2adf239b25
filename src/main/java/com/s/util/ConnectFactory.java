/*
 * Builds a ComponentInfo from fixed strings and the source's simple class name.
 */
package com.s.util;

import com.s.meta.ComponentInfo;

public class ConnectFactory {

    public static ComponentInfo create(Object source) {
        return ComponentInfo.of("ExampleSdk", source.getClass().getSimpleName(), "1.0");
    }
}
