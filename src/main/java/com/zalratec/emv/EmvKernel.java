/*
 * Builds a kernel from a service source. The constructor creates a KernelContext and hands the
 * source's three modules to Kernel. buildStateMachine sets up start, process and finish states.
 * Start handles start and error events, process uses a CommandHandler as its default handler, and
 * finish handles responses and errors. The states form a cycle from start to process to finish and
 * back to start, and a KernelListener is attached to the machine. getOutput reads the output from
 * the same context that the handlers receive.
 */
package com.zalratec.emv;

import com.zalratec.config.TerminalConfig;
import com.zalratec.config.TransactionConfig;
import com.zalratec.crypto.DynamicDataVerifier;
import com.zalratec.crypto.SignedDataVerifier;
import com.zalratec.error.ErrorHandler;
import com.zalratec.kernel.Kernel;
import com.zalratec.listener.KernelListener;
import com.zalratec.module.Module;
import com.zalratec.module.ModuleType;
import com.zalratec.output.KernelOutput;
import com.zalratec.response.CommandHandler;
import com.zalratec.response.InvalidResponseHandler;
import com.zalratec.response.ResponseHandler;
import com.zalratec.response.ResponseParser;
import com.zalratec.response.ValidResponseHandler;
import com.zalratec.service.ServiceSource;
import com.zalratec.session.Session;
import com.s.callback.SessionCallback;
import com.zalratec.start.StartHandler;
import com.zalratec.state.KernelStateMachine;
import com.zalratec.state.State;
import com.zalratec.state.StateMachine;

import java.util.Arrays;

public final class EmvKernel extends Kernel {
   public EmvKernel(Session session, ServiceSource source, TerminalConfig terminalConfig, TransactionConfig transactionConfig, SessionCallback callback) {
      // The modules go to the superclass in the order primary, secondary, auxiliary, and each
      // kernel gets a new KernelConfig.
      super(session, source.getSettings(), new KernelContext(source, terminalConfig, new KernelConfig(), transactionConfig), Arrays.asList(source.primaryModule(), source.secondaryModule(), source.auxiliaryModule()), callback);
   }

   @Override
   public final StateMachine buildStateMachine() {
      KernelContext context = (KernelContext)this.context;
      StateMachine machine = new KernelStateMachine(context, new Module(ModuleType.defaultType()));
      State startState = new State(context.states.startState());
      startState.on(context.events.startEvent(), new StartHandler(this.services));
      startState.on(context.events.errorEvent(), new ErrorHandler());
      StateMachine withStart = machine.addInitialState(startState);
      State processState = new State(context.states.processState());
      CommandHandler commandHandler = new CommandHandler(this.services);
      processState.defaultHandler = commandHandler;
      StateMachine withProcess = withStart.addState(processState);
      State finishState = new State(context.states.finishState());
      ResponseParser parser = new ResponseParser(this.services);
      DynamicDataVerifier dynamicVerifier = new DynamicDataVerifier(context, this.getProvider(), this.services);
      SignedDataVerifier signedVerifier = new SignedDataVerifier(context, this.getProvider(), this.services);
      // The valid-response handler gets both verifiers and the parser; the invalid one gets the
      // same parser instance.
      finishState.on(context.events.responseEvent(),
            new ResponseHandler(this.services, new ValidResponseHandler(this.services, context, signedVerifier, dynamicVerifier, parser),
            new InvalidResponseHandler(this.services, parser)));
      finishState.on(context.events.errorEvent(), new ErrorHandler());
      withProcess.addState(finishState);
      // The three links are made on the original machine object, not on the values returned by
      // addInitialState and addState; start to process uses link, and the other two use
      // addTransition.
      machine.link(context.states.startState(), context.states.processState());
      machine.addTransition(context.states.processState(), context.states.finishState());
      machine.addTransition(context.states.finishState(), context.states.startState());
      machine.setListener(new KernelListener(this.services, context, this.getProvider()));
      return machine;
   }

   @Override
   public final KernelOutput getOutput() {
      // The cast holds because the constructor always passes a KernelContext to the superclass.
      return ((KernelContext)this.context).output;
   }
}
