package com.sdk.util;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Property delegate that computes the value from the receiver on each access
 */
public final class LazyDelegate<E, K> {
    private final Function1<E, K> function;

    public LazyDelegate(Function1<? super E, ? extends K> function) {
        // The cast drops the wildcards; invoke only takes an E and returns a K, so the variance
        // still holds.
        this.function = (Function1<E, K>) function;
    }

    public K getValue(E thisRef, KProperty<?> property) {
        return function.invoke(thisRef);
    }
}
