/*
 * Mutable holder for a byte array, starting empty rather than null.
 */
package com.s.deviceinfo;

public final class ResponseBuffer {
    public byte[] value = new byte[0];
}
