package com.s.settings;

/**
 * One setting: its key in a setting store.
 */
public final class Setting {
    private final SettingStore store;
    private final String key;

    public Setting(SettingStore store, String key) {
        this.store = store;
        this.key = key;
    }
}
