package com.s.settings;

/**
 * The one store that the SDK's settings are kept in.
 */
public final class SettingStore {
    private static final SettingStore INSTANCE = new SettingStore();

    private SettingStore() {
    }

    public static SettingStore getInstance() {
        return INSTANCE;
    }
}
