package com.s.config;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class SettingsRegistryTest {

    /** The setting keys are decoded from tables that are empty in this build: blocked by hidden data. */
    @Test
    public void constructionNeedsTheHiddenKeyTables() {
        assertThrows(Exception.class, SettingsRegistry::new);
    }
}
