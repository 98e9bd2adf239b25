package com.runtime.invoke;

/** The hidden-member resolver under the name its callers use. */
public final class MethodResolver extends com.s.reflect.MethodCache {
}
