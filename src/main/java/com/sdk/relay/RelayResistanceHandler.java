/*
 * Starts one relay resistance exchange with the card. handle takes fresh bytes from the injected
 * entropy source and stores them in the data settings store as two records, unpredictableNumber
 * and terminalEntropy. It then sends the RELAY_RESISTANCE command over the session's card channel,
 * carrying only the terminal entropy record. OutcomeHandler calls it for the first exchange, and
 * RelayResistanceResponse calls it again for each retry.
 */
package com.sdk.relay;

import com.s.apdu.ApduCommand;
import com.sdk.emv.EmvSession;
import com.sdk.error.DataSourceException;
import com.sdk.handler.StepHandler;
import com.sdk.host.HostConnection;
import com.s.ha.TransactionHost;
import com.s.gy.Machine;
import com.sdk.message.Message;
import com.sdk.provider.EntropySource;
import com.sdk.store.DataStores;
import com.sdk.store.TagStore;
import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.sdk.util.ByteValue;

public final class RelayResistanceHandler extends StepHandler {

    private TagStore settingsStore;

    private EntropySource entropySource;

    public RelayResistanceHandler(final HostConnection connection, final EntropySource newEntropySource) {
        super(connection);
        settingsStore = ((DataStores) connection.dataStores()).dataSettings();
        entropySource = newEntropySource;
    }

    @Override
    public final void handle(final Message message, final TransactionHost session,
                                final Machine machine) {
        final EmvSession emvSession = (EmvSession) session;

        final TlvRecord unpredictableNumber;
        final TlvRecord terminalEntropy;
        try {
            // If generate throws DataSourceException, the machine is failed with the incoming
            // message and handle returns before anything is stored or sent.
            final byte[] terminalEntropyData = entropySource.generate();
            unpredictableNumber = ComponentFactory.create(40759,
                    terminalEntropyData);

            settingsStore.add(unpredictableNumber);

            ByteValue.of(terminalEntropyData).format();
            // Both records carry the same generated bytes under different tags.
            terminalEntropy = ComponentFactory.create(14648065,
                    terminalEntropyData);

            settingsStore.put(terminalEntropy);
        } catch (DataSourceException e) {
            machine.fail(message, e);
            return;
        }

        // The command's TLV set holds only the terminal entropy record, not the unpredictable
        // number.
        TlvSet tlvListWithRR = new TlvSet();

        tlvListWithRR.add(terminalEntropy);

        sendCommand(
                ApduCommand.RELAY_RESISTANCE,
                emvSession.card.channel(),
                emvSession,
                emvSession.configuration.parameters(),
                tlvListWithRR);
    }
}
