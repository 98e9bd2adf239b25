/*
 * Flattens a TLV response into its leaf records: constructed records of a known kind are walked
 * recursively, and every other record is appended in the order it appears.
 */
package com.s.parser;

import com.s.tlv.TagInfo;
import com.gardatia.tags.TlvRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic Parser
 */
public class GenericParser implements ResponseParser {

   // result list
   private List<TlvRecord> result;

   protected final com.s.logging.Logger logger =
      com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");

   @Override
   public List<TlvRecord> parse(com.s.response.RawResponse rawResponse) throws com.s.exception.ResponseParseException {
      try {
         com.s.bytes.ByteString data = com.s.bytes.ByteString.of(rawResponse.data);
         // The list is shared with collect through a field and replaced on each call, so a list
         // returned earlier is not changed by later calls.
         result = new ArrayList<>();
         List<TlvRecord> tlvRecords = TlvParser.parse(data, null);
         collect(tlvRecords);
      } catch (Exception e) {
         throw new com.s.exception.ResponseParseException("Parsing Failed.");
      }

      return result;
   }

   private void collect(List<TlvRecord> tlvRecords) throws Exception {

      for (TlvRecord tlvRecord : tlvRecords) {
         // Constructed records whose kind is UNKNOWN are kept whole instead of being descended
         // into.
         if (tlvRecord.isConstructed() && tlvRecord.tagInfo() != TagInfo.Kind.UNKNOWN) {
            collect(tlvRecord.children());
         } else {
            result.add(tlvRecord);
         }
      }
   }
}
