package com.s.parser;

import com.gardatia.tags.TlvRecord;

import java.util.List;

/**
 * Parse the response for GetProcessingOptions command
 */
public final class GpoBasicParser extends GenericParser {

   /**
    * Get Processing Options Response Parsing
    *
    * @param rawResponse raw input (response)
    * @return list of parsed generic TlvRecords
    * @throws com.s.exception.ResponseParseException if response has not been parsed correctly
    */
   @Override
   public final List<TlvRecord> parse(com.s.response.RawResponse rawResponse) throws com.s.exception.ResponseParseException {

      return parseChecked(rawResponse);
   }

   private List<TlvRecord> parseChecked(com.s.response.RawResponse rawResponse) throws com.s.exception.ResponseParseException {
      try {
         List<TlvRecord> tlvRecords;
         com.s.bytes.ByteString data = com.s.bytes.ByteString.of(rawResponse.data);

         tlvRecords = TlvParser.parse(data, null);

         // More than one top-level record is rejected; zero records pass and give an empty result.
         if(tlvRecords.size() > 1) {
            throw new com.s.exception.ResponseParseException("Get Processing Options Response contains incorrect data");
         }
         // The data is parsed again by the generic parser, which flattens known constructed
         // records.
         return super.parse(rawResponse);
      } catch (Exception e) {
         // Unlike most parsers here, this one keeps the cause.
         throw new com.s.exception.ResponseParseException("Get Processing Options Response is parsed incorrectly.", e);
      }
   }
}
