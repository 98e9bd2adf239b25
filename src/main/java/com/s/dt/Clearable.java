/*
 * A single clear operation; ByteArrayBuilder implements it by emptying its buffered chunks.
 */
package com.s.dt;

public interface Clearable {

    void clear();
}
