package com.zalratec.command;

import com.gardatia.tags.TlvSet;
import com.s.apdu.ApduCommand;
import com.s.command.CommandHandler;
import com.zalratec.flow.TransactionStep;
import com.zalratec.logging.SdkLogger;
import com.zalratec.message.ProcessingMessage;
import com.zalratec.session.ReaderConnection;
import com.zalratec.transaction.ContactlessTransaction;

/**
 * An entry point step that sends a command to the card.
 */
public abstract class CommandStep implements TransactionStep {
    protected final SdkLogger logger = SdkLogger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    private final ReaderConnection connection;

    public CommandStep(ReaderConnection connection) {
        this.connection = connection;
    }

    /**
     * Sends the command's APDU, built from the records in tlv, to the reader as the transaction's
     * command number {@code counter}.
     */
    protected final void sendCommand(ApduCommand command, int counter, ContactlessTransaction transaction,
                                     Object context, TlvSet tlv) {
        connection.send(new ProcessingMessage(CommandHandler.toApdu(command, tlv)));
    }
}
