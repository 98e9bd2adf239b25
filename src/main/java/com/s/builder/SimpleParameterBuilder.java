/*
 * Wraps the raw value bytes of the record under tag -16777208 in a parameter payload, with no
 * other processing.
 */
package com.s.builder;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;

public final class SimpleParameterBuilder implements CommandDataBuilder {

   @Override
   public final com.s.command.CommandData build(TlvSet tlvSet) {
      TlvRecord afl = tlvSet.get(-16777208);
      return new com.s.apdu.ParameterPayload(afl.value().bytes());
   }
}
