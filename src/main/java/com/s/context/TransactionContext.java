package com.s.context;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.s.emv3.ServiceType;
import com.s.emv3.UiStatus;
import com.s.ha.TransactionHost;
import com.s.identity.Identifier;
import com.s.kernel.KernelId;
import com.s.payload.Payload;

import java.util.List;

/**
 * One kernel transaction: its command data, the terminal it runs for, where the card goes next,
 * and what it holds until the outcome is sent.
 */
public final class TransactionContext implements TransactionHost {
    public final Tags tags;
    public final Terminal terminal;
    public final CardInfo cardInfo;
    public ServiceType serviceType;
    public TlvSet tlvSet;
    public UiStatus uiStatus;
    public boolean isReady;
    public List<TlvRecord> records;

    public TransactionContext(Tags tags, Terminal terminal, CardInfo cardInfo) {
        this.tags = tags;
        this.terminal = terminal;
        this.cardInfo = cardInfo;
    }

    public interface Tags {
        /** The id the next command is sent under. */
        Object getData();

        Payload getRecord();
    }

    public interface Terminal {
        Payload getSession();

        KernelId getGatewayKernelId();

        KernelId getResponseKernelId();
    }

    public interface CardInfo {
        Identifier getNextState();
    }
}
