package com.s.gy;

import com.s.handler.Handler;
import com.s.identity.Identifier;
import com.s.message.Message;

public interface Machine {
	Machine setListener(Handler callback);

	Machine addTransition(Identifier source, Identifier target);

	void moveTo(Identifier state);

	Machine addState(State state);

	State getCurrentState();

	void handleMessage(Message message);

	Machine start();

	Machine addBidirectionalTransition(Identifier last, Identifier newState);

	void reportError(Message message, Exception e);

	void fail(com.s.request.Request request, Exception e);

	Machine setFallbackHandler(com.s.step.StepHandler handler);

	Machine setStartState(State state);

	/** The transaction is over; the machine stops. A machine of requests has no end and refuses. */
	default void done() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " has no end state");
	}

	/** Goes on to the state the outcome value leads to. A machine of requests refuses. */
	default void proceed(Object outcome) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " moves by request");
	}
}
