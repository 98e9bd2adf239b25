/*
 * A wrapper for a platform name with value equality: equals and hashCode both rely on name, which
 * must be non-null.
 */
package com.s.platform;

/**
 * Names a platform a kernel runs for.
 */
public final class PlatformId {
    public final String name;

    public PlatformId(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PlatformId && ((PlatformId) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
