/*
 * Wires one reader session around a single SdkContext that holds a DisplayIds, an IdleStateHolder
 * and the response handler. createMachine builds a one-state machine whose idle state routes the
 * message id to ContactlessSdk and the outcome id to DefaultStepHandler. createAuthorizer reuses
 * the same DisplayIds, so the requests it builds hit those transitions.
 */
package com.s.er;

import java.util.Arrays;

public final class ReaderSession extends com.s.core.ComponentBase {

    public ReaderSession(final com.s.flow.RequestSink component, final com.s.deps.ServiceSource deps, final com.s.response.ResponseHandler responseHandler, final com.s.flow.SdkInfoProvider sdkInfoProvider) {
        super(component, deps.environment(),
                new SdkContext(deps, new DisplayIds(), new IdleStateHolder(), responseHandler),
                Arrays.asList(deps.primaryId(), deps.secondaryId()),
                sdkInfoProvider);
    }

    @Override
    public final com.s.gy.Machine createMachine() {

        // The cast holds because the constructor always passes an SdkContext.
        final SdkContext context = ((SdkContext) this.context);

        final com.s.gy.Machine fsm = new com.s.fsm.DefaultMachine(context, new com.s.ids.Identifier(com.s.ids.IdSource.next()));

        final com.s.fsm.State idleTransitions = new com.s.fsm.State(context.idleState.state);
        // ContactlessSdk forwards its follow-up requests into this component's sink.
        idleTransitions.on(context.displayIds.messageId, new ContactlessSdk(this.sink));
        idleTransitions.on(context.displayIds.outcomeId, new com.s.step.DefaultStepHandler());

        fsm.addState(idleTransitions);

        return fsm;
    }

    @Override
    public final com.s.auth.AuthorizerBase createAuthorizer() {
        return new Authorizer(((SdkContext) this.context).displayIds, this.readyId());
    }

}
