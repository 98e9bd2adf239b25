/*
 * Parses a relay resistance response that must hold exactly one top-level template record whose
 * value is exactly 10 bytes. That value is split into four records created through
 * ComponentFactory and returned in value order, with the template itself dropped. Every failure,
 * including the checks' own exceptions, surfaces as one generic ResponseParseException.
 */
package com.s.parser;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvRecord;

import java.util.List;

public final class RelayResistanceParser implements ResponseParser {

   private final com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");

   /**
    * Relay Resistance Response Parsing
    *
    * @param rawResponse raw input (response)
    * @return list of parsed generic TlvRecords
    * @throws com.s.exception.ResponseParseException if response has not been parsed correctly
    */
   @Override
   public final List<TlvRecord> parse(com.s.response.RawResponse rawResponse) throws com.s.exception.ResponseParseException {
      try {
         List<TlvRecord> tlvRecords;

         com.s.bytes.ByteString data = com.s.bytes.ByteString.of(rawResponse.data);

         // The parsed list is reused as the result: the four parts are appended to it and the
         // template is removed afterwards.
         tlvRecords = TlvParser.parse(data, null);

         // Both zero and several top-level records are rejected, so get(0) below always refers to
         // the only record.
         if (tlvRecords.size() != 1) {
            throw new com.s.exception.ResponseParseException("Relay Resistance Data Response is incorrect.");
         }

         final int expectedRelayResponseLength = 10;

         TlvRecord template = tlvRecords.get(0);

         int lengthReceivedFromCard = template.value().length();

         // The template check runs after parsing, so malformed data fails in TlvParser before
         // isTemplate is consulted.
         if (!rawResponse.isTemplate()) {
            throw new com.s.exception.ResponseParseException(
                  "Relay Resistance Response Template received from card is incorrect"
            );
         }

         // 4 + 2 + 2 + 2 = 10, so every arraycopy below stays in bounds and no byte of the value
         // is left over.
         if (lengthReceivedFromCard != expectedRelayResponseLength) {
            throw new com.s.exception.ResponseParseException(
                  "Relay Resistance Response Length received from card is incorrect"
            );
         }

         // split the value into its four parts (4, 2, 2 and 2 bytes)

         // extract the Value of RRE
         byte[] templateValue = template.value().bytes();

         // Bytes 0 to 3 become tag 14648066.
         byte[] emvDeviceRelayResistanceEntropyData = new byte[4];
         System.arraycopy(templateValue, 0, emvDeviceRelayResistanceEntropyData, 0, 4);
         tlvRecords.add(
               ComponentFactory.create(
                     14648066,
                     emvDeviceRelayResistanceEntropyData
               )
         );

         // Bytes 4 and 5 become tag 14648067.
         byte[] emvRelayResistanceAccuracyThresholdData = new byte[2];
         System.arraycopy(
               templateValue,
               4,
               emvRelayResistanceAccuracyThresholdData,
               0,
               2
         );
         tlvRecords.add(
               ComponentFactory.create(
                     14648067,
                     emvRelayResistanceAccuracyThresholdData
               )
         );

         // Bytes 6 and 7 become tag 14648068.
         byte[] emvRelayResistanceTransmissionTimeMismatchThresholdData = new byte[2];
         System.arraycopy(
                           templateValue,
                           6,
                           emvRelayResistanceTransmissionTimeMismatchThresholdData,
                           0,
                           2
                               );
         tlvRecords.add(
                           ComponentFactory.create(
                                       14648068,
                                       emvRelayResistanceTransmissionTimeMismatchThresholdData
                           )
                             );

         // Bytes 8 and 9 become tag 14648069.
         byte[] emvRelayResistanceMinimumGracePeriodData = new byte[2];
         System.arraycopy(templateValue, 8, emvRelayResistanceMinimumGracePeriodData, 0, 2);
         tlvRecords.add(ComponentFactory.create(
               14648069,
               emvRelayResistanceMinimumGracePeriodData
         ));

         // drop the original record, keep only the split parts
         tlvRecords.remove(0);

         // Removing index 0 after the four adds shifts the parts to indices 0 to 3, so the list
         // holds exactly four records.
         return tlvRecords;

      } catch(Exception e) {
         // The caught exception is not chained, so the specific message from the template or
         // length check is replaced by this one.
         throw new com.s.exception.ResponseParseException("RelayResistance Response is incorrect");
      }
   }
}
