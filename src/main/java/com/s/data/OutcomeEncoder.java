/*
 * Turns an OutcomeBuilder.Outcome into an outcome parameter set wrapped in Encoded, whose toTlvSet
 * gives a new set holding just that parameter set on each call.
 */
package com.s.data;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.OutcomeParameterSet;
import com.gardatia.tags.TlvSet;

/** Encodes the outcome it is given into the outcome parameter set. */
public final class OutcomeEncoder {
    /**
     * Must be assigned before encode is called, since encode reads its status with no null check.
     */
    public OutcomeBuilder.Outcome outcome;

    public Encoded encode(OutcomeBuilder.Data params) {
        OutcomeParameterSet parameters = (OutcomeParameterSet) ComponentFactory.create(14647593);
        parameters.setStatus(outcome.status);
        // Without a service type, the parameter set's start stays as ComponentFactory created it.
        if (outcome.serviceType != null) {
            parameters.setStart(outcome.serviceType);
        }
        return new Encoded(parameters);
    }

    public static final class Encoded {
        private final OutcomeParameterSet parameters;

        Encoded(OutcomeParameterSet parameters) {
            this.parameters = parameters;
        }

        public TlvSet toTlvSet() {
            TlvSet set = new TlvSet();
            set.add(parameters);
            return set;
        }
    }
}
