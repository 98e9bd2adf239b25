/*
 * Runs OutcomeHandler on a RelayFixture under Robolectric and checks both of its branches. With
 * the fixture's tag 130 value of 0001, the handler sends one relay resistance command and calls
 * moveTo. With tag 130 zeroed, it sends no command, sets 0x01 in TVR byte 5, passes the command
 * profile's message to responder and calls proceed.
 */
package com.sdk.relay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.gardatia.tags.ComponentFactory;
import com.sdk.message.Message;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class OutcomeHandlerTest {

    @Test
    public void runsTheExchangeWhenCardAndKernelSupportIt() {
        RelayFixture f = new RelayFixture(10, 30, 18, 0);
        // The counter starts at 2 so the test can show that the exchange resets it to 0.
        f.session.rrpCounter = 2;
        new OutcomeHandler(f.connection, f.handler).handle(null, f.session, f.machine);
        assertEquals(1, f.commands.size());
        // The entropy stored under tag 40759 must also appear under tag 14648065 and as the
        // command's data.
        byte[] entropy = f.settings.get(40759).getValue().toByteArray();
        assertArrayEquals(entropy, f.settings.get(14648065).getValue().toByteArray());
        // The command is 80 EA 00 00, length 4, the four entropy bytes, then a zero final byte.
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0xEA, 0, 0, 4, entropy[0], entropy[1], entropy[2], entropy[3], 0},
                f.commands.get(0));
        assertEquals(0, f.session.rrpCounter);
        assertEquals(List.of("moveTo"), f.machineCalls);
    }

    @Test
    public void withoutCardSupportMarksNotPerformedAndSendsTheProfileCommand() {
        RelayFixture f = new RelayFixture(10, 30, 18, 0);
        f.state.put(ComponentFactory.create(130, new byte[]{0x00, 0x00}));
        OutcomeHandler outcome = new OutcomeHandler(f.connection, f.handler);
        List<Message> sent = new ArrayList<>();
        // responder is replaced so the message handed to it can be read back.
        outcome.responder = sent::add;
        outcome.handle(null, f.session, f.machine);
        assertEquals(0, f.commands.size());
        assertEquals(0x01, f.tvrByte5());
        assertEquals("profile command", sent.get(0).result());
        assertEquals(List.of("proceed"), f.machineCalls);
    }
}
