package com.sdk.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sdk.builder.BuilderRegistry;
import com.sdk.error.DataSourceException;
import com.sdk.host.StandInHost;
import com.sdk.profile.Profile;
import com.sdk.session.TransactionSession;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;

public class MessageEncoderTest {

    @After
    public void clearRegistry() {
        BuilderRegistry.entries.clear();
    }

    @Test
    public void generateGivesFourFreshHostBytes() throws DataSourceException {
        Profile service = new Profile() { };
        StandInHost host = new StandInHost(Collections.emptyMap());
        BuilderRegistry.entries.put(service, host);
        MessageEncoder encoder = new MessageEncoder(new TransactionSession(() -> service), service, host);
        byte[] first = encoder.generate();
        assertEquals(4, first.length);
        assertFalse(Arrays.equals(first, encoder.generate()) && Arrays.equals(first, encoder.generate()));
    }
}
