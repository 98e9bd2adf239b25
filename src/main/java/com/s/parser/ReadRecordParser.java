package com.s.parser;

import com.gardatia.tags.TlvRecord;

import java.util.Collections;
import java.util.List;

/**
 * Parse Response for execution of Read Record command
 */
public final class ReadRecordParser extends GenericParser {

   private final StatusSupplier status;

   public ReadRecordParser(StatusSupplier status) {
      this.status = status;
   }

   /**
    * Parse Read Record Response
    *
    * @param rawResponse raw input (response)
    * @return list of parsed generic TlvRecords
    * @throws com.s.exception.ResponseParseException if response has not been parsed correctly
    */
   @Override
   public final List<TlvRecord> parse(com.s.response.RawResponse rawResponse) throws com.s.exception.ResponseParseException {
      // Statuses above 10 skip parsing and return an empty list. The byte comparison is signed, so
      // negative values go on to parsing.
      if (status.getStatus() > 10) {
         return Collections.emptyList();
      }
      try {
         // the response must hold exactly one record
         if(rawResponse.data.length > 0 && rawResponse.hasRecords()) {
            List<TlvRecord> tlvRecords = TlvParser.parse(com.s.bytes.ByteString.of(rawResponse.data), null );
            if (tlvRecords.size() != 1) {
               throw new com.s.exception.ResponseParseException(
                  "Read Record Response empty or incorrect Format."
               );
            }
            // The data is parsed twice: once to count records, then by the generic parser.
            return super.parse(rawResponse);
         }

         throw new com.s.exception.ResponseParseException("Read Record Response empty or incorrect Format.");

      } catch (Exception e) {
         throw new com.s.exception.ResponseParseException(
            "Read Record Response empty or incorrect Format."
         );
      }
   }
}
