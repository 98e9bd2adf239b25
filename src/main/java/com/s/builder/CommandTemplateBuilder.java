/*
 * Turns the record stored under tag 131 into a template payload by writing its tag, its encoded
 * length and its value into one byte string.
 */
package com.s.builder;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;

public final class CommandTemplateBuilder implements CommandDataBuilder {

   private static final com.s.bytes.ByteString FALLBACK = com.s.bytes.ByteString.ofHex("8300");

   @Override
   public final com.s.command.CommandData build(TlvSet tlvSet) {
      TlvRecord afl = tlvSet.get(131);
      com.s.bytes.ByteString r = com.s.bytes.ByteString.empty(0);
      // constructed or over-long values are replaced by the fixed default
      if (afl.isConstructed() || afl.value().length() >= 252) {
         r = FALLBACK;
      } else {
         r.append(com.s.bytes.ByteString.ofTag(afl.tag()));
         r.append(com.s.bytes.LengthEncoder.ofLength(afl.value().length()));
         r.append(afl.value());
      }

      return new com.s.apdu.TemplatePayload(r.bytes());
   }
}
