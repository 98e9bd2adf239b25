package com.sdk.model;

public class IndexedValue {

    public Object value;
    public int index;

    /**
     * Pairs a value with an index; varNum is stored as index.
     */
    public IndexedValue(Object value, int varNum) {
        this.value = value;
        this.index = varNum;
    }
}
