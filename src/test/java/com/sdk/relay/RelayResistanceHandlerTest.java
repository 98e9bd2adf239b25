package com.sdk.relay;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class RelayResistanceHandlerTest {

    @Test
    public void sendsHostEntropyStoredUnderBothTagsToTheCard() {
        RelayFixture f = new RelayFixture(10, 30, 18, 0);
        f.handler.handle(null, f.session, f.machine);
        byte[] entropy = f.settings.get(40759).getValue().toByteArray();
        assertArrayEquals(entropy, f.settings.get(14648065).getValue().toByteArray());
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0xEA, 0, 0, 4, entropy[0], entropy[1], entropy[2], entropy[3], 0},
                f.commands.get(0));
    }
}
