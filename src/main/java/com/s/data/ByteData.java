package com.s.data;

/**
 * Data held as bytes, which can be wiped.
 */
public interface ByteData extends com.s.dt.ByteArrayConvertible, com.s.dt.Clearable {
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Hex text of the bytes. */
        public static String toHexString(ByteData data) {
            return com.s.ds.Codec.bytesToHex(data.toByteArray());
        }
    }
}
