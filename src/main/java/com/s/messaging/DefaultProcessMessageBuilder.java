package com.s.messaging;

import com.gardatia.tags.TlvSet;
import com.s.builders.ProcessMessageBuilder;
import com.s.command.Command;
import com.s.gt.TagStore;
import com.s.tags.TagOrder;

/**
 * Process message to the terminal: one byte for contactless (1) or not (0), then the records of
 * the set, each as tag, length, value (nothing for no set).
 */
public final class DefaultProcessMessageBuilder implements ProcessMessageBuilder {
    public Command buildProcessMessage(TagStore terminalData, TlvSet tlvSet, boolean contactless) {
        TagOrder records = new TagOrder(new byte[0]);
        if (tlvSet != null) {
            tlvSet.forEach(records::add);
        }
        byte[] body = records.value().bytes();
        byte[] message = new byte[body.length + 1];
        message[0] = (byte) (contactless ? 1 : 0);
        System.arraycopy(body, 0, message, 1, body.length);
        return new Command(message, null);
    }
}
