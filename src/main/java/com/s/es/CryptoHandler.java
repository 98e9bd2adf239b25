/*
 * Signs a slice of bytes described by a LengthPart via the session's card commands and forwards
 * the signature as a BytesPart. Failures inside the try block go to machine.fail. nextRandom is a
 * separate static helper that caches one random value across many calls.
 */
package com.s.es;

import com.s.payload.BytesPart;
import com.s.fd.LengthPart;

import java.util.Random;

public final class CryptoHandler implements com.s.step.StepHandler {
  private com.s.logging.Logger logger = com.s.logsupport.Loggers.forInstance(this);
  private com.s.flow.RequestSink next;
  /**
   * Both statics are shared by every instance and are read and written only by nextRandom.
   */
  public static int randomValue;
  public static int callCounter;

  public CryptoHandler(com.s.flow.RequestSink next) {
    this.next = next;
  }

  @Override
  public final void handle(com.s.request.Request request, com.s.ha.TransactionHost transactionHost, com.s.gy.Machine machine) {
    // The host cast sits outside the try block, so a wrong host type is not passed to
    // machine.fail.
    com.s.crypto.CardCommands cardCommands = ((com.s.eq.CryptoSession) transactionHost).services.cardCommands();

    try {
      byte[] encodedSignature = cardCommands.sign(((LengthPart) request.payload()).data, ((LengthPart) request.payload()).offset, ((LengthPart) request.payload()).length);
      com.s.request.RequestBuilder builder = new com.s.request.RequestBuilder();
      builder.replyTarget = request.replyTarget();
      builder.source = request.source();
      builder.target = request.target();
      builder.payload = new BytesPart(com.s.codec.ByteCodec.wrap(encodedSignature));
      com.s.request.Request processedRequest = builder.build();
      this.next.submit(processedRequest);
    } catch (Exception e) {
      machine.fail(request, e);
    }

  }

  /**
   * Draws a new value in [0, 1840714094) only when callCounter is a multiple of 6439543 and
   * otherwise returns the cached value, incrementing the counter each call. Example: call with
   * counter 0 has remainder 0 and draws; counters 1 to 6439542 return that value; counter 6439543
   * draws again.
   */
  public static int nextRandom() {
    int thisCall = callCounter;
    int remainder = thisCall % 6439543;
    callCounter = thisCall + 1;
    if (remainder != 0) {
      return randomValue;
    }
    return randomValue = new Random().nextInt(1840714094);
  }
}
