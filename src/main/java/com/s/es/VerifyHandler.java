/*
 * Passes a BytePairPayload's two arrays to the verifier's compute method and wraps the result in a
 * record tagged 0xFF00001D. It forwards that record as a HandlerPart with unchanged target, reply
 * target and source, and sends any exception to machine.fail.
 */
package com.s.es;

import com.s.fd.HandlerPart;
import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvRecord;

public final class VerifyHandler implements com.s.step.StepHandler {
  private com.s.logging.Logger logger = com.s.logsupport.Loggers.forInstance(this);
  private com.s.flow.RequestSink next;

  public VerifyHandler(com.s.flow.RequestSink next) {
    this.next = next;
  }

  @Override
  public final void handle(com.s.request.Request request, com.s.ha.TransactionHost transactionHost, com.s.gy.Machine machine) {
    // This lookup sits outside the try block, so a failed cast throws instead of being reported
    // through machine.fail.
    com.s.fb.CryptoVerifier cryptoVerifier = ((com.s.eq.CryptoSession) transactionHost).services.verifier();

    try {
      // A payload of another type throws inside the try block, so it is reported through
      // machine.fail.
      byte[] parsingResultsBytes = cryptoVerifier.compute(((com.s.payload.BytePairPayload) request.payload()).first, ((com.s.payload.BytePairPayload) request.payload()).second);
      TlvRecord parsingResults = ComponentFactory.create(0xFF00001D, parsingResultsBytes, null);
      com.s.request.RequestBuilder builder = new com.s.request.RequestBuilder();
      builder.replyTarget = request.replyTarget();
      builder.source = request.source();
      builder.target = request.target();
      builder.payload = new HandlerPart(parsingResults);
      com.s.request.Request processedRequest = builder.build();
      this.next.submit(processedRequest);
    } catch (Exception e) {
      machine.fail(request, e);
    }
  }
}
