/*
 * Encodes a CounterPart's data with the session's encoder and wraps the bytes in a record from
 * ComponentFactory. It forwards that record inside a HandlerPart, keeping target, reply target and
 * source. Exceptions in the try block, including a payload that is not a CounterPart, go to
 * machine.fail.
 */
package com.s.es;

import com.s.fd.CounterPart;
import com.s.fd.HandlerPart;
import com.gardatia.tags.ComponentFactory;

public final class ProofHandler implements com.s.step.StepHandler {
   private com.s.logging.Logger logger = com.s.logsupport.Loggers.forInstance(this);
   private com.s.flow.RequestSink next;

   public ProofHandler(com.s.flow.RequestSink next) {
      this.next = next;
   }

   @Override
   public final void handle(com.s.request.Request request, com.s.ha.TransactionHost transactionHost, com.s.gy.Machine machine) {
      // The host cast is outside the try block, so a wrong host type throws instead of reaching
      // machine.fail.
      com.s.crypto.Encoder encoder = ((com.s.eq.CryptoSession) transactionHost).services.encoder();

      try {
         // Only the data field of the CounterPart is read.
         byte[] encodedData = encoder.encode(((CounterPart) request.payload()).data);
         com.s.request.RequestBuilder builder = new com.s.request.RequestBuilder();
         builder.replyTarget = request.replyTarget();
         builder.source = request.source();
         builder.target = request.target();
         // The encoded data goes out as a record under 0xFF00001B.
         builder.payload = new HandlerPart(ComponentFactory.create(0xFF00001B, encodedData, null));
         com.s.request.Request processedRequest = builder.build();
         this.next.submit(processedRequest);
      } catch (Exception e) {
         machine.fail(request, e);
      }

   }
}
