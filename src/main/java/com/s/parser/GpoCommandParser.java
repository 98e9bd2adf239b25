package com.s.parser;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser for the Get Processing Options response whose value holds the AIP followed by the AFL
 */
public final class GpoCommandParser implements ResponseParser {

   private final com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");

   /**
    * Get Processing Options Response Parsing
    *
    * @param rawResponse raw input (response)
    * @return list of parsed generic TlvRecords
    * @throws com.s.exception.ResponseParseException if response has not been parsed correctly
    */
   @Override
   public final List<TlvRecord> parse(com.s.response.RawResponse rawResponse) throws com.s.exception.ResponseParseException {
      com.s.bytes.ByteString data = com.s.bytes.ByteString.of(rawResponse.data);
      return parseData(data);
   }

   private List<TlvRecord> parseData(com.s.bytes.ByteString data) throws com.s.exception.ResponseParseException {
      List<TlvRecord> tlvRecords;

      try{
         tlvRecords = TlvParser.parse(data, null);

         if (tlvRecords.size() != 1) {
            throw new com.s.exception.ResponseParseException  ("Get Processing Options Command Response is empty");
         }

      } catch (Exception e) {
         throw new com.s.exception.ResponseParseException  ("Get Processing Options Command Response is empty or is in incorrect Format.");
      }

      // Reached only when parsing gave exactly one record; errors after this point are not inside
      // the try.
      TlvRecord template = tlvRecords.get(0);

      // At least 6 bytes: 2 for the AIP and 4 or more for the AFL.
      if (template.value().length() < 6) {
         throw new com.s.exception.ResponseParseException  ("Get Processing Options Command Response is incorrect in length");
      }

      com.s.bytes.ByteString templateValue = template.value();
      List<TlvRecord> aipAndAfl = new ArrayList<TlvRecord>();

      // create and save the AIP
      byte[] bytesAIP = new byte[2];
      System.arraycopy(templateValue.bytes(), 0, bytesAIP, 0, 2);
      aipAndAfl.add(ComponentFactory.create(130, bytesAIP));

      // create and save the AFL
      int afl_length = templateValue.length() - 2;
      // For a 10-byte value the AFL is 8 bytes, copied from offset 2.
      byte[] bytesAFL = new byte[afl_length];
      System.arraycopy(templateValue.bytes(), 2, bytesAFL, 0, afl_length);
      aipAndAfl.add(ComponentFactory.create(148, bytesAFL));

      // Only the AIP and AFL are returned, in that order; the source record is left out.
      return aipAndAfl;
   }
}
