/*
 * Checks the tags left after the card response and either ends the transaction with a level-2
 * error outcome or hands it to TransactionController. A missing cryptogram gives
 * CARD_DATA_MISSING. A response error gives CARD_DATA_ERROR, but once the CVM result holds a
 * decision, only when CDA was requested. If no check fails, it may show a currency prompt first.
 * Error outcomes go out through sendResponse, which does not clear the context.
 */
package com.s.fm;

import com.s.builder.ResponseFactory;
import com.s.context.TransactionContext;
import com.s.core.ContactlessCore;
import com.s.handler.TransactionListener;
import com.s.host.HostConnection;
import com.s.ha.TransactionHost;
import com.s.kernel.KernelId;
import com.s.logging.Logger;
import com.s.gy.Machine;
import com.s.message.Message;
import com.s.outcome.L2Error;
import com.s.gt.PaymentFlow;
import com.s.gt.TagStore;
import com.s.tags.AmountRecord;
import com.s.tags.ApplicationCryptogram;
import com.s.tags.CardData;
import com.s.tags.CurrencyCodeRecord;
import com.s.tags.CvmResult;
import com.s.tags.ExtendedRecord;
import com.s.tags.Prompt;
import com.s.tags.ResponseData;
import com.gardatia.tags.SecondaryConfig;
import com.gardatia.tags.TlvSet;
import com.s.util.Codec;
import com.s.util.DisplayMessage;

public final class TransactionHandler2 implements TransactionListener {
  private Logger logger =
      Logger.create(
          "ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");

  private HostConnection connection;

  private TagStore dataStore;

  private TagStore sessionStore;

  private TagStore eventStore;

  private PaymentFlow paymentFlow;

  /**
   * The controller that builds the final outcome. Every success path ends by delegating to it.
   */
  private TransactionController controller;

  public TransactionHandler2(
      HostConnection connection, TransactionController controller) {
    this.connection = connection;
    this.dataStore = (connection.getStores()).readerStore();
    this.sessionStore = (connection.getStores()).emvStore();
    this.eventStore = (connection.getStores()).primaryStore();
    this.paymentFlow = (connection.getStores()).paymentFlow;
    this.controller = controller;
  }

  @Override
  public final void process(Message message,
                            TransactionHost host, Machine machine) {
    TransactionContext context = (TransactionContext) host;

    final ApplicationCryptogram applicationCryptogram = (ApplicationCryptogram) this.sessionStore
        .getTag(Integer.valueOf(40742));
    final CvmResult activeCvm = (CvmResult) this.sessionStore
        .getTag(Integer.valueOf(40743));
    final ResponseData apduResponse = (ResponseData) this.dataStore
        .getTag(Integer.valueOf(14647572));
    final CardData data = (CardData) this.dataStore.getTag(Integer.valueOf(149));

    // Read before any check, so the primary-store tag must be present even when no error is
    // reported.
    final DisplayMessage errorMessage = this.eventStore
        .getTag(Integer.valueOf(14647597)).getValue();

    // Only applicationCryptogram is null-checked. activeCvm, apduResponse and data must be present in
    // their stores from here on.
    if (null == applicationCryptogram) {
      final PaymentFlow resp = this.paymentFlow;
      resp.resetUiRequest();
      resp.statusHandler.setMessage(errorMessage);
      this.sendResponse(resp.startWithBilling(L2Error.CARD_DATA_MISSING), context, machine);
      return;
    }
    // With a decision present, an error fails only if CDA was requested. For example, hasError
    // true with CDA not requested still reaches the controller. Without a decision, any error
    // fails at the next check.
    if (activeCvm.hasDecision()) {
      if (apduResponse.isCdaRequested() && apduResponse.hasError()) {
        final PaymentFlow resp = this.paymentFlow;
        resp.resetUiRequest();
        resp.statusHandler.setMessage(errorMessage);
        this.sendResponse(resp.startWithBilling(L2Error.CARD_DATA_ERROR), context, machine);
        return;
      }
      this.controller.process(message, context, machine);
      return;
    }
    if (apduResponse.hasError()) {
      final PaymentFlow resp = this.paymentFlow;
      resp.resetUiRequest();
      resp.statusHandler.setMessage(errorMessage);
      this.sendResponse(resp.startWithBilling(L2Error.CARD_DATA_ERROR), context, machine);
      return;
    }
    // The prompt is shown only when the card data asks for it and the prompt tag exists. Otherwise
    // control goes straight to the controller.
    if (data.isCurrencyPromptNeeded()) {
      final Prompt prompt =
          (Prompt)
          this.sessionStore.getTag(Integer.valueOf(87));

      if (null != prompt) {
        final ExtendedRecord extendedRecord =
            (ExtendedRecord) this.sessionStore.getTag(
                Integer.valueOf(143));
        DisplayMessage promptMessage = null;

        if (null != extendedRecord) {
          promptMessage = extendedRecord.getValue();
        }
        final AmountRecord amountBaseCurrency =
            (AmountRecord) this.dataStore.getTag(Integer.valueOf(14648071));

        // Bytes 2 and 3 form the currency code and byte 1 the exponent, so the value needs at
        // least four bytes.
        final byte[] array =
            ((CurrencyCodeRecord) this.sessionStore
                .getTag(Integer.valueOf(14648066))).getValue().getBytes();

        final int currencyCode =
            Codec.toInt(new byte[] {array[2], array[3]});
        final int currencyExponent =
            Codec.toInt(new byte[] {array[1]});
        final SecondaryConfig amountForeign = (SecondaryConfig)
            this.dataStore.getTag(Integer.valueOf(14648070));

        // For the rate below, 5678 gives floor(567.8) = 567, and 12345 gives 1234, which is cut to
        // 999.
        final long amountForeignValue =
            Codec.toLong(amountForeign
                .getValue().getBytes());
        // Capped at 999 for display.
        final int exchangeRate = amountForeignValue / 10L > 999L ? 999 : (int) Math.floor(amountForeignValue / 10.0);

        prompt.show(promptMessage,
            amountBaseCurrency.getValue(), currencyCode,
            currencyExponent, exchangeRate);
      }
    }

    this.controller.process(message, context, machine);
  }

  /**
   * Sends with last=false and finishes the machine. Unlike TransactionController.sendOutcome, it
   * leaves the context's fields as they are.
   */
  private void sendResponse(TlvSet outcome, TransactionContext transactionContext, Machine machine) {
    final KernelId from =
    transactionContext.terminal.getResponseKernelId();

    if (ContactlessCore.builders.containsKey(from)) {
      final Message message = ((ResponseFactory) ContactlessCore.builders.get(from))
          .createOutcomeMessage(transactionContext.terminal.getSession(), outcome, false);
      this.connection.send(message);
      machine.done();
      return;
    }
    throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
  }
}
