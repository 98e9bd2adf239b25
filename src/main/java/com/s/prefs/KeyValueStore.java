/*
 * Stores and looks up string values by string key.
 */
package com.s.prefs;

public interface KeyValueStore {

    void put(String key, String value);

    String get(String key);
}
