/*
 * Decides between an online request and offline handling. Terminal, card and configuration
 * conditions are chained in an all-true assessment, and only a passing chain asks the online
 * handler for an outcome. A present outcome is sent to the host as a process message built for the
 * kernel id, and the machine proceeds. Otherwise the offline handler runs and the machine moves to
 * the after-online-decision state.
 */
package com.s.gi;

import com.s.gn.Assessment;
import com.s.gn.AssessmentChain;
import com.s.gn.AllTrueAssessment;
import com.s.builders.ProcessMessageBuilder;
import com.s.builders.ProcessMessageBuilders;
import com.s.command.Command;
import com.s.context.ProcessingContext;
import com.s.decision.CardCapabilityCondition;
import com.s.decision.ConfigurationCondition;
import com.s.decision.OfflineHandler;
import com.s.decision.OnlineRequestHandler;
import com.s.decision.TerminalCapabilityCondition;
import com.s.host.TransactionContext;
import com.s.ha.TransactionHost;
import com.s.kernel.KernelId;
import com.s.logging.Logger;
import com.s.gy.Machine;
import com.s.messaging.DefaultProcessMessageBuilder;
import com.s.state.State;
import com.gardatia.tags.TlvSet;

import java.util.Optional;

public final class OnlineDecisionState implements State {
	private Logger sdkLogger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
	private TransactionHost host;

	private AssessmentChain<Boolean> stripeChain;
	private Assessment<Optional<TlvSet>> onlineHandler;
	private Assessment<Boolean> offlineHandler;

	public OnlineDecisionState(TransactionHost host) {
		this.host = host;
		// The conditions run in the order terminal, card, then configuration. enter reads only the
		// chain's combined Boolean.
		stripeChain = new AllTrueAssessment();
		stripeChain.addAssessment(new TerminalCapabilityCondition(host)).addAssessment(
				new CardCapabilityCondition(host)).addAssessment(
				new ConfigurationCondition(host));

		onlineHandler = new OnlineRequestHandler(host);
		offlineHandler = new OfflineHandler(host);
	}

	@Override
	public final void enter(Command previous, TransactionContext host, Machine machine) {
		final ProcessingContext transactionHost = (ProcessingContext) host;

		Boolean executeResult = stripeChain.performAssessment();

		// A false chain skips both handlers and goes straight to the after-online-decision state.
		if (executeResult) {
			Optional<TlvSet> onlineHandlerResult = onlineHandler.performAssessment();
			if (onlineHandlerResult.isPresent()) {
				TlvSet tlvSet = onlineHandlerResult.get();

				KernelId kernelId = transactionHost.terminalHost.getKernelId();
				// A kernel id without a registered builder is fatal here. The SecurityException
				// leaves enter without sending anything or moving the machine.
				if (ProcessMessageBuilders.entries.containsKey(kernelId)) {
					ProcessMessageBuilder builder = ProcessMessageBuilders.entries.get(kernelId);
					Command processMessage = ((DefaultProcessMessageBuilder) builder).buildProcessMessage(
							transactionHost.terminalHost.getTerminalData(), tlvSet, false);
					this.host.send(processMessage);
					machine.proceed();
				} else {
					throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
				}
			} else {
				// The offline handler's Boolean does not pick the next state. This path and a
				// failed chain both end in afterOnlineDecision.
				offlineHandler.performAssessment();
				machine.transitionTo(transactionHost.states.afterOnlineDecision());
			}
		} else {
			machine.transitionTo(transactionHost.states.afterOnlineDecision());

		}
	}

}
