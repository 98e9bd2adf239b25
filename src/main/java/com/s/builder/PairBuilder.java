/*
 * Packs two records from the tag set into one byte-array payload: first the tag 14647572 value
 * taken through sub(0), then the raw bytes under tag 14647559.
 */
package com.s.builder;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;

public final class PairBuilder implements CommandDataBuilder {

   @Override
   public final com.s.command.CommandData build(TlvSet tlvSet) {
      TlvRecord trackTwoEquivalentData = tlvSet.get(14647559);
      TlvRecord panSequenceNumber = tlvSet.get(14647572);
      return new com.s.apdu.ByteArrayPayload(
            panSequenceNumber.value().sub(0),
            trackTwoEquivalentData.value().bytes()
      );
   }
}
