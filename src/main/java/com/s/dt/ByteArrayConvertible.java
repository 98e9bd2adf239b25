/*
 * Types that yield a byte array; the default helper renders it as hex.
 */
package com.s.dt;

public interface ByteArrayConvertible {

    byte[] toByteArray();

    final class DefaultImpls {

        public static String toHex(ByteArrayConvertible $this) {
            return com.s.ds.Codec.bytesToHex($this.toByteArray());
        }
    }
}
