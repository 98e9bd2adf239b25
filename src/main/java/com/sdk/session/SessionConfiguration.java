package com.sdk.session;

import com.sdk.profile.Profile;

/**
 * The profiles a session's messages are built for.
 */
public interface SessionConfiguration {

    Profile serviceProfile();

    /** The profile card commands are built for; a configuration without one refuses. */
    default Profile commandProfile() {
        throw new UnsupportedOperationException("no command profile");
    }

    /** The parameters command messages are built with; none by default. */
    default Object parameters() {
        return null;
    }
}
