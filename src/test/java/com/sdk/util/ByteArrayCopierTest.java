/*
 * Checks copyRange: the end is exclusive, an end past the array yields zeros of the range's
 * length, and a reversed range yields an empty array.
 */
package com.sdk.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ByteArrayCopierTest {

    @Test
    public void copiesRangeOrGivesZerosOnFailure() {
        ByteArrayCopier copier = new ByteArrayCopier();
        byte[] bytes = {1, 2, 3, 4};
        assertArrayEquals(new byte[]{2, 3}, copier.copyRange(bytes, 1, 3));
        assertArrayEquals(new byte[4], copier.copyRange(bytes, 2, 6));
        assertArrayEquals(new byte[0], copier.copyRange(bytes, 3, 1));
    }
}
