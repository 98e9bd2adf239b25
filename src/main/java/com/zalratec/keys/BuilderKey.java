/*
 * Keys equal by name and hash by name, so separately created keys with one name find the same
 * builder entry.
 */
package com.zalratec.keys;

/**
 * Names a message builder in MessageBuilders.
 */
public final class BuilderKey {
    public final String name;

    /**
     * name must be non-null, because equals and hashCode call methods on it.
     */
    public BuilderKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BuilderKey && ((BuilderKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
