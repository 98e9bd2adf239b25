/*
 * Handles display-message requests by handing the request's StatusHandler to the session's
 * response handler. It then submits an empty follow-up to the request's secondary target, keeping
 * its reply target and source.
 */
package com.s.er;

import com.s.ha.TransactionHost;
import com.s.fd.HandlerPart;
import com.gardatia.tags.StatusHandler;

public final class ContactlessSdk implements com.s.step.StepHandler {
  private final com.s.flow.RequestSink next;

  private final com.s.logging.Logger logger =
      com.s.logging.Logger.create(
          "ContactlessReaderSdk::core",
          getClass().getSimpleName(),
          "3.0.4");

  public ContactlessSdk(com.s.flow.RequestSink next) {
    this.next = next;
  }

  @Override
  public final void handle(final com.s.request.Request request,
                           final TransactionHost transactionHost,
                           final com.s.gy.Machine machine) {

    // The payload must be a HandlerPart holding a StatusHandler, as
    // Authorizer.authorizeWithOptions builds it; otherwise a ClassCastException escapes, since
    // nothing here catches it.
    final StatusHandler statusHandler = (StatusHandler) ((HandlerPart) request.payload()).value;

    final SdkContext context = (SdkContext) transactionHost;

    // The response handler runs before the follow-up is submitted, so it sees the status first.
    context.responseHandler.onResponse(statusHandler);

    final com.s.request.RequestBuilder builder = new com.s.request.RequestBuilder();
    builder.payload = new com.s.request.EmptyPayload();
    builder.replyTarget = request.replyTarget();
    builder.source = request.source();
    // The secondary target carries the serviceReady id given to authorizeWithOptions.
    builder.target = request.secondaryTarget();
    final com.s.request.Request followUpRequest = builder.build();
    this.next.submit(followUpRequest);

  }



}
