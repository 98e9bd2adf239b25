/*
 * Holds one shared six-byte constant array whose elements stay mutable.
 */
package com.app.constants;

public class ByteConstants {
    public static final byte[] DATA = new byte[]{
            (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99
    };
}
