/*
 * Wires the DOL data step. The constructor creates a session with fresh DolDataStates and
 * IdleStates plus the given provider, and registers the service source's single DOL data state.
 * createStateMachine registers DolDataAction for the idle state under the GetDolData state, with
 * DefaultStateHandler as the fallback. createTransitionFactory uses the same DolDataStates
 * instance taken from the session.
 */
package com.zaldanix.doldata;

import com.zaldanix.handler.DefaultStateHandler;
import com.zaldanix.host.Connection;
import com.zaldanix.host.StepListener;
import com.zaldanix.machine.DefaultMachine;
import com.s.gy.Machine;
import com.zaldanix.machine.StateConfig;
import com.zaldanix.provider.DolDataProvider;
import com.zaldanix.service.ServiceSource;
import com.zaldanix.state.State;
import com.zaldanix.state.StateIds;
import com.zaldanix.step.Step;
import com.zaldanix.transition.StateTransitionFactory;

import java.util.Arrays;

public final class DolDataStep extends Step {

    public DolDataStep(Connection connection, ServiceSource serviceSource, DolDataProvider settings, StepListener listener) {
        super(connection, serviceSource.dolDataStep(), new DolDataSession(serviceSource, new DolDataStates(), new IdleStates(), settings),
                Arrays.asList(serviceSource.dolDataState()), listener);
    }

    @Override
    public final Machine createStateMachine() {
        DolDataSession dolDataSession = (DolDataSession) session;
        final DefaultMachine stateMachine = new DefaultMachine(dolDataSession, new State(StateIds.newId()));

        final StateConfig cosClientState = new StateConfig(dolDataSession.idleStates.idleState);
        // The action key here and the event set by DolDataTransitionFactory both come from
        // session.dolDataStates, so they are the same State object; giving either side its own
        // instance would break the match.
        cosClientState.addAction(dolDataSession.dolDataStates.getDolData,
                new DolDataAction(connection));
        stateMachine.addState(cosClientState);
        stateMachine.setDefaultHandler(new DefaultStateHandler(connection));
        return stateMachine;
    }

    @Override
    public final StateTransitionFactory createTransitionFactory() {
        return new DolDataTransitionFactory(((DolDataSession) session).dolDataStates, currentState());
    }
}
