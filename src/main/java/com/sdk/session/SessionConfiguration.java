package com.sdk.session;

import com.sdk.profile.Profile;

/**
 * The profiles a session's messages are built for.
 */
public interface SessionConfiguration {

    Profile serviceProfile();
}
