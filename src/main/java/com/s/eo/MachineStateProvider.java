package com.s.eo;

import com.s.factory.RequestFactory;
import com.s.state.StateId;

/*
 * Request factory bound to the mediator's state machine.
 */
final class MachineStateProvider extends RequestFactory {

    private ApiMediator mediator;

    /**
     * Constructor for MachineStateProvider class.
     *
     * @param mediator    instance of mediator
     * @param machine instance request provider machine
     */
    MachineStateProvider(final ApiMediator mediator, final StateId machine) {
        // RequestFactory keeps the id as machineId, which getMachineId returns.
        super(machine);
        this.mediator = mediator;
    }

    @Override
    public final StateId getMachineId() {
        return machineId;
    }

}
