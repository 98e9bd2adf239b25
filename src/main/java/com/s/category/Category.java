package com.s.category;

/**
 * A message or session category, known by name.
 */
public final class Category {
    private final String name;

    public Category(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Category && ((Category) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
