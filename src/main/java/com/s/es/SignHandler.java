/*
 * Gets an internal-authenticate response from the session's card commands for a LengthPart slice
 * and forwards it as a BytesPart with unchanged routing. Any exception in the try block goes to
 * machine.fail and stops the forward.
 */
package com.s.es;

import com.s.payload.BytesPart;
import com.s.fd.LengthPart;

public final class SignHandler implements com.s.step.StepHandler {
  private com.s.logging.Logger logger = com.s.logsupport.Loggers.forInstance(this);
  private com.s.flow.RequestSink next;

  public SignHandler(com.s.flow.RequestSink next) {
    this.next = next;
  }

  @Override
  public final void handle(com.s.request.Request request, com.s.ha.TransactionHost transactionHost, com.s.gy.Machine machine) {
    // Obtained outside the try block, so a host that is not a CryptoSession throws here rather
    // than failing the request.
    com.s.crypto.CardCommands cardCommands = ((com.s.eq.CryptoSession) transactionHost).services.cardCommands();
    try {
      // Calls authenticate, not sign as CryptoHandler does, with the same LengthPart fields in the
      // order data, offset, length.
      byte[] encodedInternalAuthenticate = cardCommands.authenticate(((LengthPart) request.payload()).data, ((LengthPart) request.payload()).offset, ((LengthPart) request.payload()).length);

      com.s.request.RequestBuilder builder = new com.s.request.RequestBuilder();
      builder.replyTarget = request.replyTarget();
      builder.source = request.source();
      builder.target = request.target();
      // Wrapped with ByteCodec.wrap, as in the other handlers that forward BytesPart.
      builder.payload = new BytesPart(com.s.codec.ByteCodec.wrap(encodedInternalAuthenticate));
      com.s.request.Request processedRequest = builder.build();
      this.next.submit(processedRequest);
    } catch (Exception e) {
      machine.fail(request, e);
    }

  }
}
