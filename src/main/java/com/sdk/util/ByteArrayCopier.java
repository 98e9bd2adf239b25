/*
 * Copies a sub-range of a byte array. If the copy throws, it returns a zero-filled array instead.
 */
package com.sdk.util;

import com.sdk.registry.ScopeRegistry;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.ranges.RangesKt;

public final class ByteArrayCopier {
    public byte[] copyRange(byte[] bytes, int fromIndex, int toIndex) {
        // The fallback length is toIndex minus fromIndex, clamped at 0. For example, 2 to 20 on a
        // 10-byte array throws and gives 18 zero bytes, while 5 to 2 throws and gives an empty
        // array.
        return copyOrDefault(bytes, fromIndex, toIndex,
                RangesKt.coerceAtLeast(toIndex - fromIndex, 0));
    }

    /**
     * Copies the range, or returns a zero-filled array of the given length if copying fails.
     */
    private static final byte[] copyOrDefault(byte[] bytes, int fromIndex, int toIndex, int length) {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = ArraysKt.copyOfRange(bytes, fromIndex, toIndex);
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = ResultKt.createFailure(e);
        }

        Object value = result;
        // Any throwable from the copy, not only a range error, leads to the zero-filled result.
        if (result instanceof Result.Failure) {
            ScopeRegistry.RegistryKey key = ScopeRegistry.KEY;
            Object[] args = new Object[] { fromIndex, toIndex, bytes };
            value = new byte[length];
        }

        return (byte[]) value;
    }
}
