/*
 * Wraps a kernel builder's name as a key: two ids are equal exactly when their names match by
 * content, and they hash alike.
 */
package com.s.kernel;

/**
 * Names a kernel's builder in ContactlessCore.
 */
public final class KernelId {
    public final String name;

    public KernelId(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KernelId && ((KernelId) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
