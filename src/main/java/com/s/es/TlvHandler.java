/*
 * Passes the three arrays of a ByteTriplePayload to the verifier's process method and wraps the
 * result in a record tagged 0xFF00001C. It forwards that record as a HandlerPart, keeping the
 * request's routing, and sends exceptions to machine.fail. Its logger is built with Logger.create
 * and the same component name and version as ContactlessSdk.
 */
package com.s.es;

import com.s.fd.HandlerPart;
import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvRecord;

public final class TlvHandler implements com.s.step.StepHandler {
  private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core",
      this.getClass().getSimpleName(),
      "3.0.4");
  private com.s.flow.RequestSink next;

  public TlvHandler(com.s.flow.RequestSink next) {
    this.next = next;
  }

  @Override
  public final void handle(com.s.request.Request request, com.s.ha.TransactionHost transactionHost, com.s.gy.Machine machine) {
    // The verifier is fetched outside the try block, so a wrong host type throws instead of
    // reaching machine.fail.
    com.s.fb.CryptoVerifier cryptoVerifier = ((com.s.eq.CryptoSession) transactionHost).services.verifier();
    try {
      byte[] parsingResultsBytes = cryptoVerifier.process(((com.s.payload.ByteTriplePayload) request.payload()).first,
          ((com.s.payload.ByteTriplePayload) request.payload()).second,
          ((com.s.payload.ByteTriplePayload) request.payload()).third);
      // ProofHandler uses 0xFF00001B and VerifyHandler uses 0xFF00001D; each record-building
      // handler keeps its own tag.
      TlvRecord parsingResults = ComponentFactory.create(0xFF00001C, parsingResultsBytes, null);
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
