package com.s.data;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.OutcomeParameterSet;
import com.gardatia.tags.TlvSet;
import com.s.emv3.ServiceType;
import com.s.emv3.TransactionResult;
import com.s.model.OutcomeData;
import com.s.outcome.L2Error;
import com.s.tags.ReaderConfig;

/**
 * Builds a step's outcome: its status and service type, which the encoder turns into the outcome
 * parameter set, or an error outcome.
 */
public final class OutcomeBuilder {
    public final Outcome outcome = new Outcome();
    public final OutcomeEncoder encoder = new OutcomeEncoder();
    /** The outcome data, which the encoder takes as its parameters. */
    public final Data data = new Data();
    public final Data params = data;

    /** END APPLICATION with error in the error indication. */
    public TlvSet error(L2Error error) {
        OutcomeParameterSet parameters = (OutcomeParameterSet) ComponentFactory.create(14647593);
        parameters.setStatus(TransactionResult.END_APPLICATION);
        ReaderConfig indication = (ReaderConfig) ComponentFactory.create(14647573);
        indication.setL2Error(error);
        TlvSet set = new TlvSet();
        set.add(parameters);
        set.add(indication);
        return set;
    }

    public static final class Outcome {
        public TransactionResult status;
        public ServiceType serviceType;

        public void setStatus(TransactionResult status) {
            this.status = status;
        }

        public void setServiceType(ServiceType serviceType) {
            this.serviceType = serviceType;
        }
    }

    public static final class Data {
        public OutcomeData value;

        public void set(OutcomeData value) {
            this.value = value;
        }
    }
}
