/*
 * Forwards hexToNibbles unchanged to HexKt; the private constructor prevents instances.
 */
package com.shared.util;

import com.s.ds.HexKt;

public final class HexUtils {
    private HexUtils() {
    }

    public static byte[] hexToNibbles(String s) {
        return HexKt.hexToNibbles(s);
    }
}
