package com.s.gi;

import com.s.gn.AssessmentChain;
import com.s.gn.AllAssessments;
import com.s.command.Command;
import com.s.context.ProcessingContext;
import com.s.host.TransactionContext;
import com.s.ha.TransactionHost;
import com.s.logging.Logger;
import com.s.gy.Machine;
import com.s.preprocessing.TransactionLimitCheck;
import com.s.preprocessing.TransactionTypeCheck;
import com.s.gq.AmountCheck;
import com.s.session.KernelContext;
import com.s.state.State;

import java.util.Optional;

/**
 * State that runs the preprocessing checks and then always moves on.
 */
public final class PreprocessingState implements State {
	@SuppressWarnings("unused")
	private Logger sdkLogger;
	private AssessmentChain<Optional<Void>> assessmentChain;

	public PreprocessingState(TransactionHost host2) {
		sdkLogger = Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(),
				"3.0.4");

		assessmentChain = new AllAssessments();
		// The checks are registered in this order.
		assessmentChain.addAssessment(new AmountCheck((KernelContext) host2));
		assessmentChain.addAssessment(new TransactionLimitCheck(host2));
		assessmentChain.addAssessment(new TransactionTypeCheck(host2));
	}

	@Override
	public final void enter(Command previous, TransactionContext host, Machine stateContext) {
		// The chain's outcome does not choose the next state; entry always ends in the
		// after-preprocessing state.
		assessmentChain.performAssessment();
		final ProcessingContext transactionHost = (ProcessingContext) host;
		stateContext.transitionTo(transactionHost.states.afterPreprocessing());
	}

}
