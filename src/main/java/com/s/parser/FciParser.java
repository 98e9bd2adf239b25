package com.s.parser;

import com.gardatia.tags.KeyRank;
import com.gardatia.tags.TlvRecord;
import com.visa.vac.tc.emvconverter.Exception.VacTcSdkException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parsing FCI response to selected application
 */
public final class FciParser implements ResponseParser {

   private final com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");

   /**
    * Parsing FCI response to selected application
    *
    * @param rawResponse raw input (response)
    * @return list of parsed generic TlvRecords
    * @throws com.s.exception.ResponseParseException if response has not been parsed correctly
    */
   @Override
   public final List<TlvRecord> parse(com.s.response.RawResponse rawResponse) throws com.s.exception.ResponseParseException {
      com.s.bytes.ByteString data = com.s.bytes.ByteString.of(rawResponse.data);
      List<TlvRecord> tlvRecords = new ArrayList<TlvRecord>();
      // This read happens before the try block, so empty data is rejected here
      // with ResponseParseException.
      if (rawResponse.data.length == 0) {
         throw new com.s.exception.ResponseParseException("Invalid FCI template received from card.");
      }
      byte firstByte = rawResponse.data[0];
      // The expected first byte comes from the invoke call below, whose arguments hold the encoded
      // tag 111 and 0; a mismatch rejects the response before any parsing.
      Object[] arguments = {com.s.bytes.ByteString.ofTag(111), 0};
      int firstToken = VacTcSdkException.Billing();
      int secondToken = VacTcSdkException.Billing();
      int thirdToken = VacTcSdkException.Billing();

      // check if the response contains FCI data
      if(firstByte != ((Byte) com.s.bytes.ByteString.invoke(firstToken, 1550838629, VacTcSdkException.Billing(), -1550838626, secondToken, arguments, thirdToken)).byteValue()) {
         throw new com.s.exception.ResponseParseException("Invalid FCI template received from card.");
      }

      try {

         Map<Integer, TlvRecord> mapAsTLVRecords = TlvParser.parseToMap(data, 0, null); // parse the top level
         TlvRecord tlvRecordTemplate111 = mapAsTLVRecords.get(111); // get 6F which should contain 84 and A5 children - selected application template
         mapAsTLVRecords = TlvParser.parseToMap(tlvRecordTemplate111.value(), 0, tlvRecordTemplate111); // parse the children of 6F
         TlvRecord tlvRecordDFName = mapAsTLVRecords.get(132); // get DFName
         TlvRecord tlvRecordTemplate165 = mapAsTLVRecords.get(165); // get FCI proprietary template

         if (tlvRecordDFName == null || tlvRecordTemplate165 == null) {
            throw new com.s.exception.ResponseParseException();
         }

         mapAsTLVRecords = TlvParser.parseToMap(tlvRecordTemplate165.value(), 0, tlvRecordTemplate165); // parse the FCI proprietary template

         // If this record is missing, the next line throws, and the catch turns that into a
         // generic failure.
         TlvRecord tlvRecordAppLabel = mapAsTLVRecords.get(Integer.parseInt(com.s.bytes.ByteString.ofTag(48908).toHex(), 16)); // get FCI issuer discretionary data

         List<TlvRecord> applicationTemplates = TlvParser.parse(tlvRecordAppLabel.value(), tlvRecordAppLabel);  // get the values from children
         if (applicationTemplates.isEmpty()) {
            throw new com.s.exception.ResponseParseException();
         }
         // Priorities start at 1 and grow only for entries that hold a record 79, so skipped
         // entries leave no gaps.
         int applicationPriority = 1;
         for (TlvRecord appLabel : applicationTemplates) {
            if (appLabel.tag() == 97 ) {
               mapAsTLVRecords = TlvParser.parseToMap(appLabel.value(), 0, appLabel);
               if (mapAsTLVRecords.get(79) != null ) {
                  tlvRecords.add(new KeyRank(mapAsTLVRecords, applicationPriority));
                  applicationPriority += 1;
               }
            }
         }
         // The list may be empty when no entry qualifies; only an empty child list is rejected
         // above.
         return tlvRecords;
      }  catch (Exception e) {
         throw new com.s.exception.ResponseParseException("Failed to Parse the response.");
      }
   }
}
