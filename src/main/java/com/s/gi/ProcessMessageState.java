/*
 * Sends a process message built for the current kernel id with no outcome data, then lets the
 * machine proceed. Before building it, the reader, session and application preconditions run. A
 * kernel id missing from ProcessMessageBuilders ends entry with a SecurityException, so nothing is
 * sent.
 */
package com.s.gi;

import com.s.gn.AssessmentChain;
import com.s.gn.AllTrueAssessment;
import com.s.builders.ProcessMessageBuilder;
import com.s.builders.ProcessMessageBuilders;
import com.s.command.Command;
import com.s.context.ProcessingContext;
import com.s.host.TransactionContext;
import com.s.ha.TransactionHost;
import com.s.kernel.KernelId;
import com.s.logging.Logger;
import com.s.gy.Machine;
import com.s.messaging.DefaultProcessMessageBuilder;
import com.s.preconditions.ApplicationPrecondition;
import com.s.preconditions.ReaderPrecondition;
import com.s.preconditions.SessionPrecondition;
import com.s.session.KernelContext;
import com.s.state.State;

public final class ProcessMessageState implements State {
	private Logger sdkLogger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
	private TransactionHost host;

	private AssessmentChain<Boolean> preconditions;

	public ProcessMessageState(TransactionHost host) {
		this.host = host;
		// The preconditions are chained in an all-true assessment in the order reader, session,
		// application.
		preconditions = new AllTrueAssessment();
		preconditions.addAssessment(new ReaderPrecondition(host)).addAssessment(
				new SessionPrecondition(host)).addAssessment(
				new ApplicationPrecondition(host));

	}

	@Override
	public final void enter(Command previous, TransactionContext host, Machine machine) {
		preconditions.performAssessment();

		final KernelContext transactionHost = (ProcessingContext) host;

		KernelId kernelId = transactionHost.terminalHost.getKernelId();
		if (ProcessMessageBuilders.entries.containsKey(kernelId)) {
			ProcessMessageBuilder builder = ProcessMessageBuilders.entries.get(kernelId);
			Command processMessage = ((DefaultProcessMessageBuilder) builder).buildProcessMessage(
					transactionHost.terminalHost.getTerminalData(), null, true);
			this.host.send(processMessage);
			machine.proceed();
		} else {
			throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
		}
	}

}
