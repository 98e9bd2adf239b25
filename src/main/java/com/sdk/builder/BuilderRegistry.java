package com.sdk.builder;

import com.sdk.profile.Profile;

import java.util.HashMap;
import java.util.Map;

/**
 * Message builders keyed by the profile they build for.
 */
public final class BuilderRegistry {
    public static final Map<Profile, Object> entries = new HashMap<>();

    private BuilderRegistry() {
    }
}
