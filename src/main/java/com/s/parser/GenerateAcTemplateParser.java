package com.s.parser;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvRecord;

import java.util.List;

/**
 * Parse the response for GenerateAC command whose value holds the data elements one after another
 */
public final class GenerateAcTemplateParser implements ResponseParser {

   private final com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");

   /**
    * Generate Application Cryptogram Response Parsing
    *
    * @param rawResponse raw input (response)
    * @return list of parsed generic TlvRecords
    * @throws com.s.exception.ResponseParseException if response has not been parsed correctly
    */
   @Override
   public final List<TlvRecord> parse(com.s.response.RawResponse rawResponse) throws com.s.exception.ResponseParseException {

      try{
         List<TlvRecord> tlvRecords;

         com.s.bytes.ByteString data = com.s.bytes.ByteString.of(rawResponse.data);

         // The response must be one top-level record, whose value is cut into fixed fields.
         tlvRecords = TlvParser.parse(data, null);

         if (tlvRecords.size() != 1) {
            throw new com.s.exception.ResponseParseException(
               "Generate Application Cryptogram Response is empty or is in incorrect Format."
            );
         }

         TlvRecord template = tlvRecords.get(0);

         // the value holds at least 11 bytes (CID, ATC, AC) and at most 43 with issuer application data
         if (template.value().length() < 11 || template.value().length() > 43 ) {
            throw new com.s.exception.ResponseParseException(
               "Generate Application Cryptogram Response is empty or is in incorrect Format."
            );
         }

         // Layout: byte 0 is the CID, bytes 1 and 2 the ATC, bytes 3 to 10 the AC, then the rest.
         byte[] templateValue = template.value().bytes();

         byte[] cid = new byte[1];
         System.arraycopy(templateValue, 0, cid, 0, 1);
         tlvRecords.add(ComponentFactory.create(40743, cid));

         byte[] atc = new byte[2];
         System.arraycopy(templateValue, 1, atc, 0, 2);
         tlvRecords.add(ComponentFactory.create(40758, atc));

         byte[] ac = new byte[8];
         System.arraycopy(templateValue, 3, ac, 0, 8);
         tlvRecords.add(ComponentFactory.create(40742, ac));

         // issuer application data is optional, might not be present
         if (template.value().length() > 11) {
            // For the 43-byte maximum this is 32 bytes; for a 12-byte value it is 1.
            byte[] issuerApplicationData = new byte[template.value().length() - 11];
            System.arraycopy(
               templateValue,
               11, // start copying from byte 11
               issuerApplicationData,
               0,
               template.value().length() - 11
            );

            tlvRecords.add(ComponentFactory.create(40720, issuerApplicationData));
         }

         // only store the individual data, not the original record
         tlvRecords.remove(0);
         // Returns CID, ATC and AC, plus issuer application data when present, in that order.
         return tlvRecords;
      } catch (Exception e) {
         // The count and length checks above are also caught here, so callers always see this one
         // message.
         throw new com.s.exception.ResponseParseException(
            "Generate Application Cryptogram Response is empty or is in incorrect Format."
         );
      }
   }
}
