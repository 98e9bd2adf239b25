/*
 * Builds the final outcome of a card transaction and sends it to the host. process takes one of
 * two paths. When the process-id tag asks for cardholder action, it sends an authorization through
 * a CardGateway and then a restart outcome. Otherwise it maps the CVM result to a decision, a UI
 * status, a reader state and a display message. Both paths write these into the shared
 * PaymentFlow, build a TLV set from it and end in sendOutcome. sendOutcome finishes the machine
 * and clears the context's per-transaction fields.
 */
package com.s.fm;

import com.s.builder.ResponseFactory;
import com.s.context.TransactionContext;
import com.s.core.ContactlessCore;
import com.s.hf.CardGateway;
import com.s.handler.TransactionListener;
import com.s.host.HostConnection;
import com.s.ha.TransactionHost;
import com.s.kernel.KernelId;
import com.s.logging.Logger;
import com.s.gy.Machine;
import com.s.message.Message;
import com.s.emv3.Cvm;
import com.s.status.ReaderState;
import com.s.emv3.ServiceType;
import com.s.emv3.TransactionResult;
import com.s.emv3.UiStatus;
import com.s.gt.TlvBuilder;
import com.s.gt.PaymentFlow;
import com.s.gt.TagStore;
import com.s.tags.Capability;
import com.s.tags.CvmResult;
import com.s.tags.KernelFactory;
import com.gardatia.tags.ProcessId;
import com.gardatia.tags.StatusHandler;
import com.s.tags.TerminalConfig;
import com.s.tags.TlvFlags;
import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvSet;
import com.s.util.DisplayMessage;

public final class TransactionController implements TransactionListener {

  private final Logger logger =
      Logger.create(
          "ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");

  private final HostConnection host;

  /**
   * cardStore is the connection's reader store, dataStore its EMV store and eventStore its primary
   * store. TransactionHandler2 gives the same stores different field names.
   */
  private final TagStore cardStore;

  private final TagStore dataStore;

  private final TagStore eventStore;

  private final PaymentFlow paymentFlow;

  /**
   * Decision and service type are fixed at construction. Status, UI status and message start null
   * and stay null unless a branch of process sets them.
   */
  final class Outcome {
    final TransactionResult decision;

    final ServiceType serviceType;

    ReaderState status;

    UiStatus uiStatus;

    DisplayMessage message;

    Outcome(TransactionResult result, ServiceType serviceType) {
      this.decision = result;
      this.serviceType = serviceType;
    }
  }

  /**
   * Creates the transaction controller.
   */
  public TransactionController(HostConnection host) {
    this.host = host;
    this.cardStore = (host.getStores()).readerStore();
    this.dataStore = (host.getStores()).emvStore();
    this.eventStore = (host.getStores()).primaryStore();
    this.paymentFlow = (host.getStores()).paymentFlow;
  }

  @Override
  public final void process(Message message1, TransactionHost host,
                      Machine machine) {

    final TransactionContext transactionContext = (TransactionContext) host;

    final ProcessId processId = (ProcessId)
        this.dataStore.getTag(Integer.valueOf(57163));

    // A required cardholder action bypasses the normal decision. It always yields END_APPLICATION with
    // service B, sends an authorization first, and then an outcome.
    if (null != processId && processId.isCardholderActionRequired()) {
      final Outcome outcome = this.new Outcome(TransactionResult.END_APPLICATION, ServiceType.B);

      // Re-reads the same process-id tag and passes its bytes to the kernel factory lookup. A null
      // lookup result leaves the outcome's status, UI status and message null, and those nulls go
      // into the status handler below.
      final byte[] casn =
          ((ProcessId)
              this.dataStore.getTag(Integer.valueOf(57163))).getValue()
          .getBytes();

      final UiStatus uiStatus2 = ((KernelFactory)
          this.cardStore.getTag(Integer.valueOf(14647601))
      ).lookup(casn);

      if (null != uiStatus2) {
        outcome.message = this.eventStore
            .getTag(Integer.valueOf(14647597)).getValue();
        outcome.status = ReaderState.NOT_READY;
        outcome.uiStatus = uiStatus2;
      }

      final PaymentFlow paymentFlow = this.paymentFlow;
      final ReaderState state = outcome.status;

      final UiStatus uiStatus = outcome.uiStatus;

      final DisplayMessage discretionary = outcome.message;

      // The details come from the flow's status handler as it stands now, before the resets
      // further down clear its UI request.
      final StatusHandler sb = (StatusHandler)
          ComponentFactory.create(14647574);

      sb.setMessage(discretionary);
      sb.setStatus(uiStatus);
      sb.setReaderState(state);
      sb.setDetails(paymentFlow.statusHandler.build());

      final KernelId from =
          transactionContext.terminal.getGatewayKernelId();
      // The authorization builder is keyed by the gateway kernel id. If no builder is registered,
      // nothing is sent and a SecurityException is thrown.
      if (ContactlessCore.builders.containsKey(from))
      {
        final Message authorization = ((CardGateway) ContactlessCore.builders.get(from))
            .authorizeWithOptions(transactionContext.terminal.getSession(),
              transactionContext.tags.getRecord(), sb);

        this.host.send(authorization);

        final PaymentFlow restartFlow = this.paymentFlow;

        final TransactionResult result = outcome.decision;
        final ServiceType serviceType = outcome.serviceType;
        // The restart outcome uses READY_TO_READ, while every branch of the normal path uses
        // NOT_READY.
        final ReaderState state2 = ReaderState.READY_TO_READ;
        final UiStatus uiStatus6 = outcome.uiStatus;

        final DisplayMessage restartMessage = DisplayMessage.fromInt(3);

        // Both resets must come before the setters below, so the newly written values survive into
        // the built TLV set.
        restartFlow.resetOutcome();
        restartFlow.resetUiRequest();

        restartFlow.outcome.setStatus(result);
        restartFlow.outcome.setStart(serviceType);
        restartFlow.outcome.setUiRequestOnRestart(true);
        restartFlow.statusHandler.setMessage(restartMessage);
        restartFlow.statusHandler.setStatus(uiStatus6);
        restartFlow.statusHandler.setReaderState(state2);

        final TlvBuilder restartBuilder = restartFlow.builder;
        restartBuilder.outcome = restartFlow.outcome;
        final TlvSet restartOutcome =
            restartBuilder.withOrder(restartFlow.order)
            .withStatusHandler(restartFlow.statusHandler)
            .withReaderEvents(restartFlow.readerEvents)
            .build();

        // Passes last=false for the restart outcome, where the normal path at the end passes true.
        this.sendOutcome(restartOutcome, transactionContext, machine, false);
        return;
      }
      throw new SecurityException(
          "Security Incident : Failed to build ProcessMessageBuilder.");
    }

    final CvmResult cvmResult = (CvmResult)
        this.dataStore.getTag(Integer.valueOf(40743));
    // Approved takes precedence over online request. For example, a result that is neither
    // approved nor online gives END_APPLICATION when shouldTryAnother is false. It gives DECLINED
    // when both helpers return true, and TRY_ANOTHER_INTERFACE when only shouldTryAnother does.
    // The tag must be present.
    final TransactionResult decision = cvmResult.isApproved()
        ? TransactionResult.APPROVED
        : cvmResult.isOnlineRequest()
        ? TransactionResult.ONLINE_REQUEST
        : (this.shouldTryAnother() ? (this.shouldDecline()
        ? TransactionResult.DECLINED
        : TransactionResult.TRY_ANOTHER_INTERFACE)
        : TransactionResult.END_APPLICATION);

    final Outcome outcome = this.new Outcome(decision, ServiceType.NA);

    // Reads the same tag again and tests it in the same order, so each branch below pairs with one
    // decision above.
    final CvmResult activeCvm = (CvmResult)
        this.dataStore.getTag(Integer.valueOf(40743));
    if (activeCvm.isApproved()) {

      // A signature CVM turns the approval display into APPROVED_SIGN. Any other CVM gives plain
      // APPROVED.
      final Cvm type = this.paymentFlow.
          outcome.getCvm();
      final UiStatus uiStatus3 =
          (type == Cvm.OBTAIN_SIGNATURE)
          ? UiStatus.APPROVED_SIGN
          : UiStatus.APPROVED;

      final DisplayMessage message2 = this.eventStore
          .getTag(Integer.valueOf(14647597)).getValue();

      final ReaderState status2 = ReaderState.NOT_READY;
      outcome.message = message2;
      outcome.uiStatus = uiStatus3;
      outcome.status = status2;

    } else if (activeCvm.isOnlineRequest()) {

      final DisplayMessage message3 =
          DisplayMessage.fromHex("000000");
      final UiStatus uiStatus4 = UiStatus.AUTHORISING_WAIT;
      final ReaderState status3 = ReaderState.NOT_READY;
      outcome.message = message3;
      outcome.uiStatus = uiStatus4;
      outcome.status = status3;

    } else if (this.shouldTryAnother()) {

      // shouldDecline is evaluated again here, so DECLINED pairs with the DECLINED UI status and
      // TRY_ANOTHER_INTERFACE pairs with INSERT_CARD.
      final UiStatus uiStatus4 =
          (this.shouldDecline())
          ? UiStatus.DECLINED
          : UiStatus.INSERT_CARD;
      final DisplayMessage message4 = this.eventStore
          .getTag(Integer.valueOf(14647597)).getValue();

      final ReaderState status4 = ReaderState.NOT_READY;
      outcome.message = message4;
      outcome.uiStatus = uiStatus4;
      outcome.status = status4;

    } else {
      final DisplayMessage message5 =
          DisplayMessage.fromHex("000000");
      final UiStatus uiStatus6 = UiStatus.CLEAR_DISPLAY;
      final ReaderState status5 = ReaderState.NOT_READY;
      outcome.message = message5;
      outcome.uiStatus = uiStatus6;
      outcome.status = status5;

    }

    final PaymentFlow paymentFlow3 = this.paymentFlow;

    final TransactionResult result3 = outcome.decision;
    final ServiceType serviceType3 = outcome.serviceType;
    final ReaderState state5 = outcome.status;
    final UiStatus uiStatus5 = outcome.uiStatus;
    final DisplayMessage message = outcome.message;

    paymentFlow3.resetOutcome();
    paymentFlow3.resetUiRequest();

    paymentFlow3.outcome.setStatus(result3);
    paymentFlow3.outcome.setStart(serviceType3);
    // The normal path flags a UI request on outcome, where the restart path flags one on restart.
    paymentFlow3.outcome.setUiRequestOnOutcome(true);
    paymentFlow3.statusHandler.setMessage(message);
    paymentFlow3.statusHandler.setStatus(uiStatus5);
    paymentFlow3.statusHandler.setReaderState(state5);

    final TlvBuilder builder3 = paymentFlow3.builder;
    builder3.outcome = paymentFlow3.outcome;
    final TlvSet outcomeTlvs =
        builder3.withOrder(paymentFlow3.order)
        .withStatusHandler(paymentFlow3.statusHandler)
        .withReaderEvents(paymentFlow3.readerEvents)
        .build();

    this.sendOutcome(outcomeTlvs, transactionContext, machine, true);
  }

  /**
   * True if any one of the four flags is set. The tag must be present in the primary store.
   */
  private boolean shouldTryAnother() {
    final TlvFlags flags = (TlvFlags)
        this.eventStore.getTag(Integer.valueOf(156));
    return flags.isFloorReset() || flags.isLimitCdcvm() || flags.isDecline() || flags.isCdcvm();
  }

  /**
   * && binds tighter than ||, so this returns true either when a present capability requires a
   * decline or when contact is unsupported. The terminal config is dereferenced on both paths, so
   * it must always be present.
   */
  private boolean shouldDecline() {
    final Capability capability = (Capability)
        this.dataStore.getTag(Integer.valueOf(40814));
    final TerminalConfig terminalConfig = (TerminalConfig)
        this.cardStore.getTag(Integer.valueOf(40755));

    if (capability != null && capability.isDeclineRequired() || !terminalConfig.isContactSupported()) {
      terminalConfig.isContactSupported();
      if (capability != null) {
        capability.isDeclineRequired();
      }
      return true;
    }
    return false;
  }

  /**
   * Looks up the outcome builder by the response kernel id, which can differ from the gateway id
   * used for authorization. After sending, it finishes the machine and clears the context.
   * records.clear() empties the same list that TransactionProcessor.handleRecords stored there.
   */
  private void sendOutcome(TlvSet outcome, TransactionContext transactionContext,
                        Machine machine, boolean last) {
    final KernelId from =
        transactionContext.terminal.getResponseKernelId();

    if (ContactlessCore.builders.containsKey(from)) {
      final Message message = ((ResponseFactory) ContactlessCore.builders.get(from))
          .createOutcomeMessage(transactionContext.terminal.getSession(), outcome, last);
      this.host.send(message);

      machine.done();

      transactionContext.serviceType = null;
      transactionContext.tlvSet = null;
      transactionContext.uiStatus = null;
      transactionContext.isReady = false;
      transactionContext.records.clear();
      return;
    }
    throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
  }
}
