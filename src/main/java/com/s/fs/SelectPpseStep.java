/*
 * Sends the SELECT command for the contactless payment directory "2PAY.SYS.DDF01". The name is
 * ASCII-encoded into a new TLV set under key -16777208 and goes out with the transaction's next
 * command counter and kernel context.
 */
package com.s.fs;

import com.s.apdu.ApduCommand;
import com.zalratec.bytes.AsciiBytes;
import com.zalratec.command.CommandStep;
import com.zalratec.logging.SdkLogger;
import com.s.gy.Machine;
import com.zalratec.message.ProcessingMessage;
import com.zalratec.session.ReaderConnection;
import com.s.ha.TransactionHost;
import com.gardatia.tags.TlvSet;
import com.zalratec.transaction.ContactlessTransaction;

public final class SelectPpseStep extends CommandStep {
    public SelectPpseStep(ReaderConnection connection) {
        super(connection);
    }

    @Override
    public final void execute(ProcessingMessage message, TransactionHost host, Machine machine) {
        ContactlessTransaction transaction = (ContactlessTransaction) host;
        SdkLogger logger = this.logger;

        TlvSet tlv = new TlvSet();
        tlv.put(-16777208, AsciiBytes.encode("2PAY.SYS.DDF01"));
        // Each execution takes one value from the command counter, so a repeated select never
        // reuses an earlier counter value.
        sendCommand(ApduCommand.SELECT_PPSE, transaction.commandCounter.next(), transaction, transaction.kernel.context(), tlv);
    }
}
