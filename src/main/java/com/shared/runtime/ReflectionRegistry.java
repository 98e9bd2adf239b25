package com.shared.runtime;

/** The hidden-member resolver under the name its callers use. */
public final class ReflectionRegistry extends com.s.reflect.MethodCache {
}
