package com.sdk.relay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class RelayResistanceResponseTest {

    private static RelayFixture exchange(int minTime, int maxTime, int transmissionTime, long delayMs) {
        RelayFixture f = new RelayFixture(minTime, maxTime, transmissionTime, delayMs);
        f.handler.handle(null, f.session, f.machine);
        while (!f.response.finished) {
            // A retry has sent the next command from within process.
            f.response.process(f.replies.get(f.replies.size() - 1));
        }
        return f;
    }

    @Test
    public void inTimeExchangeStoresMeasuredTimeAndMarksPerformed() {
        // A fast card: its measured time stays inside [max(0, 10 - 20), 3000 + 10], even on a busy machine.
        RelayFixture f = exchange(10, 3000, 18, 0);
        assertTrue(f.response.succeeded);
        assertNull(f.response.outcome);
        assertTrue(f.value(f.settings, 14648070) <= 3010);
        assertEquals(0, f.value(f.settings, 14648071));
        // Performed; the threshold bit depends on the machine's speed.
        assertEquals(0x02, f.tvrByte5() & 0x02);
        assertEquals(1, f.commands.size());
    }

    @Test
    public void tooShortTimeEndsWithCardDataError() {
        // Lower bound max(0, 5000 - 20) = 4980 (498 ms) above the measured time.
        RelayFixture f = exchange(5000, 6000, 18, 0);
        assertFalse(f.response.succeeded);
        assertTrue(f.response.outcome.hasTag(14647593));
        // The error indication (DF8115) carries L2 error CARD DATA ERROR.
        assertEquals(0x06, f.response.paymentFlow.readerConfig.getValue().toByteArray()[1]);
        assertEquals(0, f.tvrByte5());
    }

    @Test
    public void tooLongTimeRetriesTwiceWithFreshEntropyThenFlagsTimeLimits() {
        // 25 ms per answer: at least 250 - 20 - min(20, 0) > 0 + 10.
        RelayFixture f = exchange(0, 0, 0, 25);
        assertTrue(f.response.succeeded);
        assertEquals(3, f.commands.size());
        assertFalse(java.util.Arrays.equals(f.commands.get(0), f.commands.get(1)));
        assertEquals(2, f.session.rrpCounter);
        assertEquals(2, f.value(f.settings, 14648071));
        assertEquals(0x04 | 0x02, f.tvrByte5());
    }

    @Test
    public void zeroTransmissionTimeSkipsThresholdRatios() {
        RelayFixture f = exchange(10, 3000, 0, 0);
        assertTrue(f.response.succeeded);
        assertEquals(0x02, f.tvrByte5());
    }
}
