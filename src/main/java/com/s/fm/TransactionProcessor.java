/*
 * Overrides AbstractResponseHandler's callbacks for the card response in this flow. A status word,
 * a parsing error and a result holder are each turned into an outcome by the shared PaymentFlow
 * and sent through respond. handleRecords stores the returned records and checks the CVM and
 * outcome tags. It then sends an authorization through the gateway and passes control to
 * SignatureHandler or TransactionHandler2. buildMessage turns outcome TLVs into a host message
 * using the builder registered for the response kernel id.
 */
package com.s.fm;

import com.s.builder.ResponseFactory;
import com.s.context.TransactionContext;
import com.s.core.ContactlessCore;
import com.s.hf.CardGateway;
import com.s.host.HostConnection;
import com.s.kernel.KernelId;
import com.s.message.Message;
import com.s.response.AbstractResponseHandler;
import com.s.outcome.L2Error;
import com.s.status.ReaderState;
import com.s.status.TransactionResultHolder;
import com.s.emv3.UiStatus;
import com.s.gt.PaymentFlow;
import com.s.gt.TagStore;
import com.s.tags.CvmResult;
import com.s.tags.OutcomeRecord;
import com.s.tags.ResponseData;
import com.gardatia.tags.StatusHandler;
import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvSet;
import com.s.tlv.TlvDatabase;
import com.s.util.DisplayMessage;

import java.util.List;

public final class TransactionProcessor
    extends AbstractResponseHandler {
  private final SignatureHandler signatureHandler;

  private final TransactionHandler2 transactionHandler;

  public TransactionProcessor(HostConnection connection,
                              SignatureHandler signatureHandler,
                              TransactionHandler2 transactionHandler) {
    // Each processor gets its own new TLV database.
    super(connection, new TlvDatabase());
    this.transactionHandler = transactionHandler;
    this.signatureHandler = signatureHandler;
  }

  @Override
  public final void sendStatus(short status) {
    TagStore store =
        (hostConnection.getStores()).primaryStore();
    final PaymentFlow flow = this.paymentFlow;
    L2Error code = L2Error.STATUS_BYTES;

    DisplayMessage message;
    message = store.
        getTag(Integer.valueOf(14647597)).getValue();

    flow.statusHandler.setMessage(message);
    final TlvSet reply = flow.startWithBillingAndCode(code, status);
    respond(reply, false);
  }

  @Override
  public final void onParsingError() {
    DisplayMessage message;
    message = configStore.
        getTag(Integer.valueOf(14647597)).getValue();

    final PaymentFlow flow = this.paymentFlow;
    L2Error code = L2Error.PARSING_ERROR;

    flow.resetUiRequest();
    flow.statusHandler.setMessage(message);
    final TlvSet reply = flow.startWithBilling(code);
    respond(reply, false);
  }

  @Override
  public final void sendResult(TransactionResultHolder result) {
    final PaymentFlow flow = this.paymentFlow;
    final TlvSet reply = flow.sendResult(result);
    respond(reply, false);
  }

  @Override
  public final void handleRecords(List<TlvRecord> records) {
    // The records must be added before the tag reads below, which depend on them. The context
    // keeps the same list object, which TransactionController.sendOutcome later clears.
    cardStore.addTags(records);
    ((TransactionContext) this.context).records = records;

    final CvmResult activeCvm = (CvmResult) cardStore.getTag(Integer.valueOf(40743));

    final OutcomeRecord outcome =
        (OutcomeRecord) cardStore.getTag(Integer.valueOf(40758));

    final ResponseData applicationData =
        (ResponseData) kernelStore.getTag(Integer.valueOf(14647572));

    DisplayMessage message;
    message = configStore.
        getTag(Integer.valueOf(14647597)).getValue();

    // A missing CVM result or outcome record ends with CARD_DATA_MISSING before anything is
    // authorized.
    if (null == activeCvm || null == outcome) {
      final PaymentFlow flow = this.paymentFlow;
      L2Error errorCode = L2Error.CARD_DATA_MISSING;

      flow.resetUiRequest();
      flow.statusHandler.setMessage(message);
      final TlvSet reply = flow.startWithBilling(errorCode);
      respond(reply, false);
      return;
    }

    // The CVM result must match the type held in the response-data tag, the tag id
    // CardTransactionHandler writes. That tag must be present.
    if (!activeCvm.matches(
        applicationData.getType())) {
      final PaymentFlow flow = this.paymentFlow;
      L2Error errorCode = L2Error.CARD_DATA_ERROR;

      flow.resetUiRequest();
      flow.statusHandler.setMessage(message);
      final TlvSet reply = flow.startWithBilling(errorCode);
      respond(reply, false);
      return;
    }

    final KernelId from =
        ((TransactionContext) this.context).terminal.getGatewayKernelId();
    if (ContactlessCore.builders.containsKey(from)) {
      final CardGateway gateway = (CardGateway)
          ContactlessCore.builders.get(from);
      final PaymentFlow flow = this.paymentFlow;

      // The status sent with the authorization clears the display and reports a successful card
      // read, with the flow's current status details attached.
      final StatusHandler statusBuilder = (StatusHandler)
          ComponentFactory.create(14647574);
      statusBuilder.setStatus(UiStatus.CLEAR_DISPLAY);
      statusBuilder.setReaderState(ReaderState.CARD_READ_SUCCESSFULLY);
      statusBuilder.setMessage(DisplayMessage.fromHex("000000"));
      statusBuilder.setDetails(flow.statusHandler.build());

      final Message authorization =
          gateway.authorizeWithOptions(((TransactionContext) this.context).terminal.getSession(),
              (((TransactionContext) this.context)).tags.getRecord(), statusBuilder);

      hostConnection.send(authorization);

      // The authorization is already sent at this point. Tag 40779 being present selects the
      // signature handler, otherwise TransactionHandler2 continues.
      if (null != cardStore.getTag(
          Integer.valueOf(40779)))
        this.signatureHandler.process(this.request,
            this.context, this.machine);
      else
        this.transactionHandler.process(this.request,
            this.context, this.machine);

    } else {
      throw new SecurityException(
          "Security Incident : Failed to build ProcessMessageBuilder.");
    }
  }

  @Override
  public final Message buildMessage(TlvSet outcome, boolean skipStatusCheck) {
    final KernelId from =
        ((TransactionContext) this.context).terminal.getResponseKernelId();

    if (ContactlessCore.builders.containsKey(from))
      return
          ((ResponseFactory) ContactlessCore.builders.get(from))
          .createOutcomeMessage(((TransactionContext) this.context).terminal.getSession(),
          outcome, skipStatusCheck);

    throw new SecurityException(
        "Security Incident : Failed to build ProcessMessageBuilder.");
  }
}
