package com.sdk.reflect;

/** The hidden-member resolver under the name its callers use. */
public final class ReflectionCache extends com.s.reflect.MethodCache {
}
