package com.s.dol;

import com.gardatia.tags.TlvRecord;
import com.s.bytes.TlvCodec;
import com.s.command.Command;
import com.s.gt.TagStore;
import com.s.gt.TransactionSession;
import com.s.gy.Machine;
import com.s.gz.ApduRequest;
import com.s.ha.TransactionHost;
import com.s.hc.ConnectionCallback;
import com.s.host.TransactionContext;
import com.s.logging.Logger;
import com.s.session.KernelContext;
import com.s.state.State;

import java.util.Arrays;

/**
 * State that sends the card a command built from one of the card's data object lists (the DOL
 * tag given). The card's answer goes to onResponse; no answer (null) goes to onTimeout.
 */
public abstract class DolCommandState implements State {
    protected final Logger sdkLogger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    protected final KernelContext host;
    protected final Commands commands;
    private final int dolTag;
    private Machine machine;

    protected DolCommandState(TransactionHost host, int dolTag) {
        this.host = (KernelContext) host;
        this.dolTag = dolTag;
        if (dolTag != 0x8C) {
            throw new IllegalArgumentException("no command is known for DOL " + Integer.toHexString(dolTag));
        }
        // CDOL1 data goes into GENERATE AC, asking for an ARQC.
        this.commands = data -> new Command(new ApduRequest((byte) 0x80, (byte) 0xAE, (byte) 0x80, (byte) 0x00,
                data, (byte) 0x00).toBytes(), answer -> {
            if (answer == null) {
                onTimeout(machine);
            } else {
                onResponse(answer);
            }
        });
    }

    public interface Commands {
        Command create(byte[] dolData);
    }

    @Override
    public void enter(Command previous, TransactionContext context, Machine machine) {
        this.machine = machine;
        TagStore cardStore = ((TransactionSession) host.getTransactionData()).emvStore();
        try {
            sendMessage(buildCommand(cardStore.getTag(dolTag)));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public abstract Command buildCommand(TlvRecord dol) throws InterruptedException;

    public abstract void onTimeout(Machine machine);

    public abstract void onResponse(ConnectionCallback connection);

    protected final void sendMessage(Object message) {
        host.send(message);
    }

    /**
     * The DOL's values in order, each cut or zero-filled on the right to its listed length; a tag
     * the terminal data lacks gives zeros.
     */
    protected final byte[] buildDolData(TagStore terminalData, TlvRecord dol) {
        byte[] list = dol.value().bytes();
        byte[] out = new byte[0];
        int offset = 0;
        while (offset < list.length) {
            byte[] tag = TlvCodec.readTag(list, offset).bytes();
            int length = list[offset + tag.length] & 0xFF;
            offset += tag.length + 1;
            TlvRecord record = terminalData.getTag(TlvCodec.tagToInt(tag));
            byte[] value = Arrays.copyOf(record == null ? new byte[0] : record.value().bytes(), length);
            out = Arrays.copyOf(out, out.length + length);
            System.arraycopy(value, 0, out, out.length - length, length);
        }
        return out;
    }
}
