package com.s.gq;

import com.s.gn.Assessment;
import com.s.kernel.DataRepository;
import com.s.kernel.DataStore;
import com.s.kernel.KernelFlow;
import com.s.kernel.OutcomeBuilder;
import com.s.logging.Logger;
import com.s.outcome.L2Error;
import com.s.emv3.ServiceType;
import com.s.emv3.TransactionResult;
import com.s.session.KernelContext;
import com.gardatia.tags.TlvSet;
import com.s.util.ByteArrays;
import com.s.util.ByteString;

import java.util.Optional;

public final class DataMatchCheck implements Assessment {

    private final Logger component;
    private DataStore terminal;
    private KernelFlow flow;
    private DataStore otherTerminal;

    @Override
    public final Object performAssessment() {
        return checkDataMatch();
    }

    public DataMatchCheck(final KernelContext source) {
        component = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        DataRepository dsRepository = (DataRepository) source.getDataRepository();
        terminal = dsRepository.getTransactionData();
        flow = dsRepository.flow;
        otherTerminal = dsRepository.getTerminalData();
    }

    private Optional<TlvSet> checkDataMatch() {
        // Both records must exist, or a lookup throws before the comparison.
        byte[] authorisedAmount = terminal.get(Integer.valueOf(40706)).getValue().toByteArray();
        byte[] amountAuthorized = otherTerminal.get(Integer.valueOf(-16777214)).getValue().toByteArray();

        ByteString.of(authorisedAmount).toHex();
        ByteString.of(amountAuthorized).toHex();

        // The comparison covers the transaction amount's length from offset 0, so the terminal
        // value must be at least that long.
        int result = ByteArrays.compare(authorisedAmount, 0, amountAuthorized, 0, authorisedAmount.length);
        // Only a result of exactly 1 builds the limit outcome; any other result lets the chain
        // continue.
        if (result == 1) {
            KernelFlow kernelFlow = flow;
            L2Error error = L2Error.MAX_LIMIT_EXCEEDED;
            // These parameters are set before prepareOutcome: field off -1, select next, service
            // C, max-limit L2 error.
            kernelFlow.outcomeParameters.setFieldOffRequest((byte) -1);
            kernelFlow.outcomeParameters.setStatus(TransactionResult.SELECT_NEXT);
            kernelFlow.outcomeParameters.setServiceType(ServiceType.C);
            kernelFlow.errorIndication.setL2Error(error);
            kernelFlow.prepareOutcome();
            OutcomeBuilder builder = kernelFlow.outcomeBuilder;
            // The builder takes the flow's parameters so the built outcome carries the values just
            // set.
            builder.outcomeParameters = kernelFlow.outcomeParameters;
            return Optional.of(builder.build(kernelFlow.dataRecord).toTlvSet());
        } else {
            return Optional.empty();
        }
    }
}
