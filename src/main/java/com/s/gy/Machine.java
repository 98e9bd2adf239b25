package com.s.gy;

import com.gardatia.tags.KeyRank;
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

	/** Same as moveTo. */
	default void transitionTo(Identifier state) {
		moveTo(state);
	}

	/** Same as handleMessage. */
	default void handle(Message message) {
		handleMessage(message);
	}

	/** Handles payload as the payload of a message. */
	default void handle(com.s.payload.Payload payload) {
		com.s.message.PayloadMessage message = new com.s.message.PayloadMessage();
		message.payload = payload;
		handleMessage(message);
	}

	/** Same as reportError. */
	default void fail(Message message, Exception e) {
		reportError(message, e);
	}

	/** Same as reportError, for a host message (passed on when it is also a routed message). */
	default void fail(com.sdk.message.Message message, Exception e) {
		reportError(message instanceof Message ? (Message) message : null, e);
	}

	/**
	 * The current state has sent its command and stays current until the reply arrives as a
	 * message; finish is the same step.
	 */
	default void proceed() {
	}

	default void finish() {
		proceed();
	}

	/** Sets the processors of a kernel's machine; a machine without them refuses. */
	default Machine setProcessorChain(com.s.machine.ProcessorChain chain) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " runs no processors");
	}

	/** Sets the step a kernel's machine ends with; a machine without processors refuses. */
	default Machine setFinalStep(com.s.completion.FinalStep step) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " runs no processors");
	}

	/** Same as getCurrentState. */
	default State getState() {
		return getCurrentState();
	}

	/** Moves to the state kept for the key rank; a machine without such states refuses. */
	default void switchTo(KeyRank keyRank) {
		throw new UnsupportedOperationException("this machine keeps no states by key rank");
	}

	/** The transaction is over; the machine stops. A machine of requests has no end and refuses. */
	default void done() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " has no end state");
	}

	/** Goes on to the state the outcome value leads to. A machine of requests refuses. */
	default void proceed(Object outcome) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " moves by request");
	}
}
