/*
 * Combines the values under tags -16777190 and -16777191, in that order, into one byte-array
 * payload, each taken through sub(0).
 */
package com.s.builder;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;

public final class RandomNumberBuilder implements CommandDataBuilder {

   @Override
   public final com.s.command.CommandData build(TlvSet tlvSet) {
      TlvRecord odaRandomNumber = tlvSet.get(-16777191);
      TlvRecord unpredictableNumber = tlvSet.get(-16777190);

      return new com.s.apdu.ByteArrayPayload(
            unpredictableNumber.value().sub(0),
            odaRandomNumber.value().sub(0)
      );
   }
}
