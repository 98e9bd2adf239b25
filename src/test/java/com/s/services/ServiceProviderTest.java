package com.s.services;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceProviderTest {
    /**
     * The constructor decodes every session name up front; the block-decoded names need the
     * cipher's round function and key schedule, hidden data absent from this build.
     */
    @Test
    public void namedSessionsAreBlockedByHiddenData() {
        try {
            new ServiceProvider();
            fail();
        } catch (UnsupportedOperationException blocked) {
            assertTrue(blocked.getMessage().contains("hidden"));
        }
    }
}
