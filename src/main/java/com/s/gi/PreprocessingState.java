package com.s.gi;

import com.s.gn.AssessmentChain;
import com.s.gn.FirstPresentAssessment;
import com.s.builders.ProcessMessageBuilders;
import com.s.command.Command;
import com.s.context.ProcessingContext;
import com.s.host.TransactionContext;
import com.s.ha.TransactionHost;
import com.s.logging.Logger;
import com.s.gy.Machine;
import com.s.messaging.DefaultProcessMessageBuilder;
import com.s.preprocessing.TransactionLimitCheck;
import com.s.preprocessing.TransactionTypeCheck;
import com.s.gq.AmountCheck;
import com.s.session.KernelContext;
import com.s.state.State;
import com.gardatia.tags.TlvSet;

import java.util.Optional;

/**
 * State that runs the preprocessing checks. The first check that refuses ends the kernel here:
 * its outcome goes to the host as a process message. Otherwise the state moves on.
 */
public final class PreprocessingState implements State {
	@SuppressWarnings("unused")
	private Logger sdkLogger;
	private AssessmentChain<Optional<TlvSet>> assessmentChain;

	public PreprocessingState(TransactionHost host) {
		sdkLogger = Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(),
				"3.0.4");

		assessmentChain = new FirstPresentAssessment();
		// The checks are registered in this order.
		assessmentChain.addAssessment(new AmountCheck((KernelContext) host));
		assessmentChain.addAssessment(new TransactionLimitCheck(host));
		assessmentChain.addAssessment(new TransactionTypeCheck(host));
	}

	@Override
	public final void enter(Command previous, TransactionContext host, Machine machine) {
		// A present outcome is sent and the machine waits; an empty one ends in the
		// after-preprocessing state.
		Optional<TlvSet> outcome = assessmentChain.performAssessment();
		final ProcessingContext transactionHost = (ProcessingContext) host;
		if (outcome.isPresent()) {
			transactionHost.send(((DefaultProcessMessageBuilder) ProcessMessageBuilders.entries.get(transactionHost.terminalHost
					.getKernelId())).buildProcessMessage(transactionHost.terminalHost.getTerminalData(), outcome.get(), false));
			machine.proceed();
		} else {
			machine.transitionTo(transactionHost.states.afterPreprocessing());
		}
	}

}
