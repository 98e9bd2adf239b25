/*
 * Reads a card record described by a LengthPart's data, offset and length through the session's
 * card commands. It forwards the bytes as a BytesPart with the request's routing, and sends
 * exceptions thrown in the try block to machine.fail.
 */
package com.s.es;

import com.s.payload.BytesPart;
import com.s.fd.LengthPart;

public final class LookupHandler implements com.s.step.StepHandler {
   private com.s.logging.Logger logger = com.s.logsupport.Loggers.forInstance(this);
   private com.s.flow.RequestSink next;

   public LookupHandler(com.s.flow.RequestSink next) {
      this.next = next;
   }

   @Override
   public final void handle(com.s.request.Request request, com.s.ha.TransactionHost transactionHost, com.s.gy.Machine machine) {
      // The host cast is outside the try block, so its failure is not reported through
      // machine.fail.
      com.s.crypto.CardCommands cardCommands = ((com.s.eq.CryptoSession) transactionHost).services.cardCommands();
      try {
         // Offset and length are passed unchecked; any bounds error raised by readRecord is caught
         // and reaches machine.fail.
         byte[] fetchedRecordBytes = cardCommands.readRecord(((LengthPart) request.payload()).data, ((LengthPart) request.payload()).offset, ((LengthPart) request.payload()).length);
         com.s.request.RequestBuilder builder = new com.s.request.RequestBuilder();
         builder.replyTarget = request.replyTarget();
         builder.source = request.source();
         builder.target = request.target();
         builder.payload = new BytesPart(com.s.codec.ByteCodec.wrap(fetchedRecordBytes));
         com.s.request.Request processedRequest = builder.build();
         this.next.submit(processedRequest);
      } catch (Exception e) {
         machine.fail(request, e);
      }
   }
}
