package com.app.data;

/**
 * What counts as a valid index, and what happens outside it, is left to implementations.
 */
public interface DataProvider {
    /**
     * Returns the entry at the given index.
     */
    DataEntry get(int index);

}
