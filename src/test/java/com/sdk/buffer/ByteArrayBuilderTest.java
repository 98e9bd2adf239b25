/*
 * Checks that ByteArrayBuilder joins byte arrays, single bytes and another builder's content in
 * call order. A null array adds nothing, and clear leaves an empty result.
 */
package com.sdk.buffer;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ByteArrayBuilderTest {

    @Test
    public void joinsArraysInAppendOrderAndClears() {
        ByteArrayBuilder other = new ByteArrayBuilder().append(new byte[]{4});
        ByteArrayBuilder builder = new ByteArrayBuilder()
                .append(new byte[]{1, 2}).append(null).appendByte((byte) 3).appendAll(other);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, builder.toBytes());
        builder.clear();
        assertArrayEquals(new byte[0], builder.toBytes());
    }
}
