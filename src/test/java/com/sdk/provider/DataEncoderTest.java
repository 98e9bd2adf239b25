/*
 * Checks that DataEncoder.process returns the host's payload for a key when a builder is
 * registered for the profile. A host ApduException or a missing registration is wrapped in
 * DataSourceException. BuilderRegistry.entries is static and shared, so the After hook empties it
 * to keep the tests apart.
 */
package com.sdk.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.s.gz.ApduException;
import com.sdk.builder.BuilderRegistry;
import com.sdk.error.DataSourceException;
import com.sdk.host.StandInHost;
import com.sdk.profile.Profile;
import com.sdk.session.TransactionSession;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;

public class DataEncoderTest {
    private final Profile service = new Profile() { };
    /**
     * The host holds a payload only under key 2, so key 7 makes it fail.
     */
    private final StandInHost host = new StandInHost(Collections.singletonMap(2, new byte[]{0x5A, 0x01}));
    /**
     * The session's supplier returns the same profile that gets registered.
     */
    private final TransactionSession session = new TransactionSession(() -> service);

    @After
    public void clearRegistry() {
        BuilderRegistry.entries.clear();
    }

    @Test
    public void processGivesTheHostPayload() throws DataSourceException {
        BuilderRegistry.entries.put(service, host);
        assertArrayEquals(new byte[]{0x5A, 0x01}, new DataEncoder(session, service, host).process(new byte[]{1}, 2));
    }

    @Test
    public void hostErrorOrMissingBuilderBecomesDataSourceException() {
        BuilderRegistry.entries.put(service, host);
        try {
            new DataEncoder(session, service, host).process(new byte[]{1}, 7);
            fail();
        } catch (DataSourceException e) {
            assertTrue(e.getCause() instanceof ApduException);
        }
        // Once the registry is emptied, the same call fails with a SecurityException cause even
        // for key 2.
        BuilderRegistry.entries.clear();
        try {
            new DataEncoder(session, service, host).process(new byte[]{1}, 2);
            fail();
        } catch (DataSourceException e) {
            assertEquals(SecurityException.class, e.getCause().getClass());
        }
    }
}
