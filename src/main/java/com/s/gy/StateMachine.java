/*
 * Runs a message-driven state machine whose states are registered by identifier. Each move is
 * checked against a TransitionTable of allowed source-target pairs, and each incoming message goes
 * to the handler the current state keeps for that message name. The first state added becomes
 * current at once; setStartState records a pending state that start moves to, which needs a
 * transition from the current state. On each move the old state's exit action runs before the
 * switch and the new state's enter action after it. Handler failures go to reportError, which
 * forwards them as messages to the listener.
 */
package com.s.gy;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.gardatia.tags.KeyRank;
import com.s.cipher.CipherState;
import com.s.errors.StateException;
import com.s.handler.Handler;
import com.s.ha.TransactionHost;
import com.s.identity.Identifier;
import com.s.log.AppLogger;
import com.s.logfactory.AppLoggers;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.message.Payload;
import com.s.reflect.MethodCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class StateMachine implements Machine {
	/**
	 * Null until the first addState; moveTo, handleMessage and reportError dereference it, so a
	 * state must be added before any of them runs.
	 */
	private State current;
	private TransitionTable transitions;
	private Map<Identifier, State> states;
	private AppLogger logger = AppLoggers.create(this);
	/**
	 * Set only by the first setStartState call; later calls are ignored.
	 */
	private State pending;
	private TransactionHost host;
	private Handler listener;
	private Identifier initial;

	public StateMachine(TransactionHost host, Identifier initial) {
		this.host = host;
		this.states = new HashMap<>();
		this.initial = initial;
		this.transitions = new TransitionTable();
	}

	@Override
	public final Machine addState(State state) {
		// Example: addState(A) then addState(B) leaves A current and only registers B.
		if (this.current == null)
			this.current = state;

		this.states.put(state.state, state);
		String connectedName = state.state.name;
		String currentName = this.current.state.name;
		return this;
	}

	@Override
	public final Machine setStartState(State state) {
		if (this.pending == null) {
			this.pending = state;
			this.addState(state);
		}

		return this;
	}

	@Override
	public final Machine start() {
		// Skips the move when the pending state is already current, for instance when it was also
		// the first state added, so the start state needs no transition to itself.
		if (this.pending != null && !this.current.state.equals(this.pending.state)) {
			this.moveTo(this.pending.state);
		}
		return this;
	}

	@Override
	public final Machine addTransition(Identifier source, Identifier target) {
		this.transitions.add(source, target);
		return this;
	}

	@Override
	public final void moveTo(Identifier targetState) {
		// An identifier that was never added gives a null target, and reading its name below then
		// throws before the permission check.
		State target = this.states.get(targetState);
		String initialName = initial.name;
		String currentName = current.state.name;
		String nextName = target.state.name;

		// The current state's identifier is the source, so a move from A to B needs
		// addTransition(A, B); without it a SecurityException is thrown and neither action runs.
		if (!this.transitions.isAllowed(this.current.state, targetState)) {
			throw new SecurityException("Security Incident : State transition is not allowed");
		}
		// The exit action still sees the old state as current, and the enter action already sees
		// the new one.
		this.current.runExitAction(this.host, this);
		this.current = target;
		this.current.runEnterAction(this.host, this);
	}

	@Override
	public final void handleMessage(Message message) {
		String initialName = this.initial.name;

		try {
			State current = this.current;
			TransactionHost host = this.host;
			AppLogger logger = current.logger;
			// A message name with no handler in the current state becomes a StateException and
			// takes the same path as a handler failure.
			if (current.handlers.containsKey(message.getName())) {
				current.handlers.get(message.getName()).handle(message, host, this);
			} else {
				throw new StateException("Security Incident : Message is not expected in this state.");
			}
		} catch (Exception e) {
			// Without a listener the failure is dropped here; with one, reportError forwards it.
			if (this.listener != null)
				reportError(message, e);
		}
	}

	private static long decodeSeed = -4599576068162909394L;

	/**
	 * Decodes an obfuscated string and stores the result in out[0].
	 */
	private static void decode(int key, String encoded, Object[] out) {
		char[] chars = encoded != null ? encoded.toCharArray() : null;
		CipherState state = new CipherState();
		state.key = key;
		int length = chars.length;
		long[] decoded = new long[length];
		state.index = 0;

		// Each character is passed with the CipherState to a method taken from MethodCache, which
		// is created on first use. The returned long is XORed with a fixed mask built from
		// decodeSeed. The second cached method receives only the state, and the loop ends only
		// once that call has moved state.index past the last character.
		while (state.index < chars.length) {
			int position = state.index;
			char symbol = chars[state.index];
			long value;

			try {
				Object method = MethodCache.get(302090867);
				if (method == null) {
					char flag = (char) View.getDefaultSize(0, 0);
					float pointLength = PointF.length(0.0F, 0.0F);
					method = MethodCache.create(
							flag,
							19 - (pointLength > 0.0F ? 1 : (pointLength == 0.0F ? 0 : -1)),
							56049 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
							180783628, false, "", new Class[] {
									int.class, Object.class, Object.class
							});
				}

				value = (Long) ((Method) method).invoke(null, new Object[] {
						(int) symbol, state, state
				});
			} catch (Throwable t) {
				// The reflective call wraps failures, so the cause is rethrown unchanged and
				// callers see the original exception.
				throw sneakyThrow(t.getCause() != null ? t.getCause() : t);
			}

			decoded[position] = value
					^ (decodeSeed ^ 0x8a0994e3b482f4d3L);

			try {
				Object method = MethodCache.get(186457092);
				if (method == null) {
					char flag = (char) View.resolveSizeAndState(0, 0, 0);
					long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
					long threadTime = SystemClock.currentThreadTimeMillis();
					method = MethodCache.create(
							flag,
							35 - (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)),
							61991 - (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)),
							333061243, false, "", new Class[] {
									Object.class, Object.class
							});
				}

				((Method) method).invoke(null, new Object[] {
						state, state
				});
			} catch (Throwable t) {
				throw sneakyThrow(t.getCause() != null ? t.getCause() : t);
			}
		}

		// The second pass narrows each decoded long to a char and again relies on the cached
		// method to step state.index.
		char[] result = new char[length];
		state.index = 0;

		while (state.index < decoded.length) {
			result[state.index] = (char) (int) decoded[state.index];

			try {
				Object method = MethodCache.get(186457092);
				if (method == null) {
					method = MethodCache.create(
							(char) KeyEvent.keyCodeFromString(""),
							35 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
							61990 - Color.green(0),
							333061243, false, "", new Class[] {
									Object.class, Object.class
							});
				}

				((Method) method).invoke(null, new Object[] {
						state, state
				});
			} catch (Throwable t) {
				throw sneakyThrow(t.getCause() != null ? t.getCause() : t);
			}
		}

		out[0] = new String(result);
	}

	@Override
	public final State getCurrentState() {
		return this.current;
	}

	@Override
	public final Machine setListener(Handler listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public final void reportError(Message message, Exception e) {
		String currentName = this.current.state.name;
		String messageName = message.getName().name;
		String senderName = message.getSender().name;
		String receiverName = message.getReceiver().name;
		try {
			// Looks up a public no-argument method of Throwable, named by the decoded string, and
			// invokes it on the caught exception. Any failure there propagates, and the listener
			// is then not called.
			int key = 2938 - android.os.Process.getGidForName("");
			Object[] out = new Object[1];
			decode(key, "", out);
			Throwable.class.getMethod((String) out[0]).invoke(e);
		} catch (Throwable t) {
			throw sneakyThrow(t.getCause() != null ? t.getCause() : t);
		}
		if (this.listener != null) {
			// The error message keeps the sender, receiver and name of the failed message and
			// carries the exception as its payload, so the listener can tell which message failed.
			MessageBuilder msgBuilder = new MessageBuilder();
			msgBuilder.sender = message.getSender();
			msgBuilder.receiver = message.getReceiver();
			msgBuilder.payload = new Payload(e);
			msgBuilder.name = message.getName();
			this.listener.handle(msgBuilder.build(), this.host, this);
		}
	}

	/** This machine takes messages, not requests. */
	@Override
	public final void fail(com.s.request.Request request, Exception e) {
		throw new UnsupportedOperationException("This machine takes messages, not requests", e);
	}

	@Override
	public final Machine setFallbackHandler(com.s.step.StepHandler handler) {
		throw new UnsupportedOperationException("This machine takes messages, not requests");
	}

	/** Moves to the state that serves the key rank; none is an error. */
	@Override
	public final void switchTo(KeyRank keyRank) {
		// Takes the first match in HashMap iteration order, comparing key ranks by reference, so
		// if several states share a rank the one chosen is not fixed.
		for (State state : this.states.values()) {
			if (state.keyRank == keyRank) {
				moveTo(state.state);
				return;
			}
		}
		throw new IllegalStateException("No state serves this key rank");
	}

	@Override
	public final Machine addBidirectionalTransition(Identifier last, Identifier newState) {
		// Repeating the call adds duplicate entries to both lists, which does not change what
		// isAllowed returns.
		this.transitions.add(last, newState);
		this.transitions.add(newState, last);
		return this;
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
