package com.s.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.s.ident.Identifier;
import org.junit.Test;

public class MessageBuilderTest {

    @Test
    public void builtMessageCarriesItsPartsAndReportsRouting() {
        Identifier from = new Identifier(1, "READER");
        Identifier to = new Identifier(2, "KERNEL");
        Identifier state = new Identifier(3, "INIT");
        int[] routed = {0};
        MessageBuilder builder = new MessageBuilder();
        builder.sender = from;
        builder.receiver = to;
        builder.content = state;
        builder.callback = () -> routed[0]++;

        Message message = builder.build();
        message.routed();

        assertSame(from, message.sender());
        assertSame(to, message.receiver());
        assertSame(state, message.content());
        assertNull(message.tag());
        assertEquals(1, routed[0]);
    }
}
