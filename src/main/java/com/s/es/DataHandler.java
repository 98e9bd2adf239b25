/*
 * Builds an encoded internal-authenticate command from the three byte arrays of a DecryptPayload
 * using the session's auth commands. It forwards the result as a BytesPart with the same routing;
 * any exception in the try block goes to machine.fail.
 */
package com.s.es;

import com.s.payload.DecryptPayload;
import com.s.payload.BytesPart;

public final class DataHandler implements com.s.step.StepHandler {
  private com.s.logging.Logger logger = com.s.logsupport.Loggers.forInstance(this);
  private com.s.flow.RequestSink next;

  public DataHandler(com.s.flow.RequestSink next) {
    this.next = next;
  }

  @Override
  public final void handle(com.s.request.Request request, com.s.ha.TransactionHost transactionHost, com.s.gy.Machine machine) {
    // This cast sits outside the try block, so a host that is not a CryptoSession throws instead
    // of failing the request.
    com.s.crypto.AuthCommands authCommands = ((com.s.eq.CryptoSession) transactionHost).services.authCommands();
    try {
      // The third array goes last to encode, after first and second in payload order.
      byte[] paddedEncryptedHash = ((DecryptPayload) request.payload()).third;
      byte[] encodedInternalAuthenticate = authCommands.encode(((DecryptPayload) request.payload()).first, ((DecryptPayload) request.payload()).second, paddedEncryptedHash);
      com.s.request.RequestBuilder builder = new com.s.request.RequestBuilder();
      builder.replyTarget = request.replyTarget();
      builder.source = request.source();
      builder.target = request.target();
      builder.payload = new BytesPart(com.s.codec.ByteCodec.wrap(encodedInternalAuthenticate));
      com.s.request.Request processedRequest = builder.build();
      this.next.submit(processedRequest);
    } catch (Exception e) {
      machine.fail(request, e);
    }

  }
}
