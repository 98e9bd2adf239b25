/*
 * Parses a basic-format Generate AC response: it checks that the top level holds at most one
 * record, then hands the same raw response to GenericParser, which parses the data again and
 * flattens nested records.
 */
package com.s.parser;

import com.gardatia.tags.TlvRecord;

import java.util.List;

/**
 * Parser for Generate AC Response Entry
 */
public final class GenerateAcBasicParser extends GenericParser {

   private final com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");

   @Override
   public final List<TlvRecord> parse(com.s.response.RawResponse rawResponse) throws com.s.exception.ResponseParseException {
      return parseChecked(rawResponse);
   }

   private List<TlvRecord> parseChecked(com.s.response.RawResponse rawResponse) throws com.s.exception.ResponseParseException {
      try{

         com.s.bytes.ByteString data = com.s.bytes.ByteString.of(rawResponse.data);

         List<TlvRecord> tlvRecords = TlvParser.parse(data, null);
         // Zero records passes this check; only two or more top-level records are rejected.
         if (tlvRecords.size() > 1) {
            throw new com.s.exception.ResponseParseException("Generate Ac Response contains incorrect data");
         }

         return super.parse(rawResponse);
      } catch (Exception e) {
         throw new com.s.exception.ResponseParseException("Generate Ac Response is parsed incorrectly.", e);
      }
   }
}
