/*
 * Wraps the value bytes of the record under tag 14648065 unchanged in a byte-array payload.
 */
package com.s.builder;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;

public final class ValueBuilder implements CommandDataBuilder {

   @Override
   public final com.s.command.CommandData build(TlvSet tlvSet) {
      TlvRecord track2 = tlvSet.get(14648065);
      return new com.s.apdu.ByteArrayPayload(track2.value().bytes());
   }
}
