package com.sdk.model;

public class IndexedValue {

    public Object value;
    public int index;

    /**
     * Pairs a value with an index.
     */
    public IndexedValue(Object value, int index) {
        this.value = value;
        this.index = index;
    }
}
