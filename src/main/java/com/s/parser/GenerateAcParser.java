package com.s.parser;

import com.gardatia.tags.TlvRecord;

import java.util.List;

/**
 * Parse the Response APDU command. Contains validations for lengths
 * and invocation of respective parser depending on content
 */
public final class GenerateAcParser implements ResponseParser {

   private GenerateAcTemplateParser templateParser = new GenerateAcTemplateParser();
   private GenerateAcBasicParser basicParser = new GenerateAcBasicParser();

   /**
    * Parse response APDU
    *
    * @param rawResponse received rawResponse
    * @return list of generic TlvRecord Set
    * @throws com.s.exception.ResponseParseException if response APDU has not been parsed correctly
    */
   @Override
   public final List<TlvRecord> parse(com.s.response.RawResponse rawResponse) throws com.s.exception.ResponseParseException {
      // Both formats need non-empty data. Empty data, or a format that is neither template nor
      // basic, falls through to the throw below.
      try{
         // format 1. - template content
         if (rawResponse.data.length > 0 && rawResponse.isTemplate()) {
            return templateParser.parse(rawResponse);
         }
         //  format 2. - basic content
         else if (rawResponse.data.length > 0 && rawResponse.isBasic()) {
            return basicParser.parse(rawResponse);
         }
      } catch (Exception e) {
         // Failures inside either parser are rethrown with the same generic message, and the cause
         // is dropped.
         throw new com.s.exception.ResponseParseException(
            "Generate Application Cryptogram Response is empty or is in incorrect Format."
         );
      }
      throw new com.s.exception.ResponseParseException(
         "Generate Application Cryptogram Response is empty or is in incorrect Format."
      );
   }
}
