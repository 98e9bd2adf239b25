/*
 * Turns a byte-pair payload into a crypto command using the session's verifier and forwards it as
 * a CommandPart, keeping target, reply target and source. Any exception in the try block, a wrong
 * payload type included, goes to machine.fail and nothing is submitted.
 */
package com.s.es;

import com.s.payload.CommandPart;

public final class CommandHandler implements com.s.step.StepHandler {
  private com.s.logging.Logger logger = com.s.logsupport.Loggers.forInstance(this);
  private com.s.flow.RequestSink next;

  public CommandHandler(com.s.flow.RequestSink next) {
    this.next = next;
  }

  @Override
  public final void handle(com.s.request.Request request, com.s.ha.TransactionHost transactionHost, com.s.gy.Machine machine) {
    // This cast to CryptoSession sits outside the try block, so a wrong host type throws instead
    // of reaching machine.fail.
    com.s.fb.CryptoVerifier cryptoVerifier = ((com.s.eq.CryptoSession) transactionHost).services.verifier();

    try {
      com.s.crypto.Command command = cryptoVerifier.buildCommand(((com.s.payload.BytePairPayload) request.payload()).first,
          ((com.s.payload.BytePairPayload) request.payload()).second);
      com.s.request.RequestBuilder builder = new com.s.request.RequestBuilder();
      builder.replyTarget = request.replyTarget();
      builder.source = request.source();
      builder.target = request.target();
      builder.payload = new CommandPart(command);
      com.s.request.Request processedRequest = builder.build();
      this.next.submit(processedRequest);
    } catch (Exception e) {
      machine.fail(request, e);
    }

  }
}
