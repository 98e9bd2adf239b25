/*
 * Clearable, byte-convertible values whose hex helper delegates to ByteArrayConvertible's.
 */
package com.s.dt;

public interface ByteArrayValue extends Clearable, ByteArrayConvertible {

    final class DefaultImpls {

        public static String toHexString(ByteArrayValue $this) {
            return ByteArrayConvertible.DefaultImpls.toHex($this);
        }
    }
}
