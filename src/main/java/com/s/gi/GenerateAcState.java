/*
 * Drives one DOL-based card command and its answer within the state machine. enter keeps the
 * request context and machine, and buildCommand fills the DOL from the terminal data. onResponse
 * stores the raw answer, parses it into the card store and moves to the after-response state. A
 * timeout instead shows the time-out message and lets the machine proceed.
 */
package com.s.gi;

import com.s.callback.CommandResponse;
import com.s.exception.ResponseParseException;
import com.s.gt.TransactionSession;
import com.s.parser.GenerateAcParser;
import com.s.command.Command;
import com.s.hc.ConnectionCallback;
import com.s.dol.DolCommandState;
import com.s.host.TransactionContext;
import com.s.ha.TransactionHost;
import com.s.logging.Logger;
import com.s.gy.Machine;
import com.s.response.RawResponse;
import com.s.response.ResponseContext;
import com.s.tlv.RawTlv;
import com.gardatia.tags.TlvRecord;
import com.s.ui.MessageId;

public final class GenerateAcState extends DolCommandState {
	private ResponseContext request;
	private Machine machine;

	public GenerateAcState(TransactionHost host) {
		super(host, 140);
	}

	@Override
	public final void enter(Command previous, TransactionContext host, Machine machine) {
		// Both fields are kept before delegating to super.enter, so any callback the base class
		// triggers from there already sees them. onResponse moves this stored machine, since it
		// gets none as a parameter.
		this.request = (ResponseContext) host;
		this.machine = machine;
		super.enter(previous, host, machine);
	}

	@Override
	public final Command buildCommand(TlvRecord dol) throws InterruptedException {
		Logger entryLogger = sdkLogger;
		try {
			return commands.create(buildDolData(request.terminalHost.getTerminalData(),
					dol));
		} finally {
			Logger exitLogger = sdkLogger;
		}
	}

	@Override
	public final void onTimeout(Machine machine) {
		Logger entryLogger = sdkLogger;
		try {
			Logger messageLogger = sdkLogger;
			sendMessage(host.messages.get(MessageId.TIME_OUT));
			machine.proceed();
		} finally {
			Logger exitLogger = sdkLogger;
		}
	}

	@Override
	public final void onResponse(ConnectionCallback connection) {
		Logger entryLogger = sdkLogger;
		try {
			CommandResponse response = (CommandResponse) connection;
			if (response.responseData != null) {
				Logger messageLogger = sdkLogger;
				response.responseData.toHex();
				// The whole answer is stored under this fixed tag number in the host's response
				// data, independent of whether parsing later succeeds.
				RawTlv responseTlv = RawTlv.of(14647559,
						response.responseData.toByteArray());
				host.getResponseData().add(responseTlv);
				// The parsed answer (9F27, ATC, AC) goes to the card store, where the online decision
				// reads it; an answer that does not parse adds nothing there.
				try {
					((TransactionSession) host.getTransactionData()).emvStore().addTags(new GenerateAcParser()
							.parse(new RawResponse(responseTlv.value().bytes())));
				} catch (ResponseParseException e) {
				}
			}
			// This runs whether the answer had data or parsed, so a null body still advances to
			// the after-response state.
			machine.transitionTo(request.transitions.afterResponse());
		} finally {
			Logger exitLogger = sdkLogger;
		}
	}
}
