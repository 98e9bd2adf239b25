/*
 * Takes name-value pairs or raw bytes, returns bytes, and can be cleared.
 */
package com.sdk.record;

public interface RecordBuffer {

    void clear();

    byte[] getBytes();

    void add(String name, String value);

    void add(byte[] bytes);
}
