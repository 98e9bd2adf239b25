/*
 * Picks a Get Processing Options parser by format: non-empty template data goes to
 * GpoCommandParser, non-empty basic data goes to GpoBasicParser, and anything else is rejected.
 */
package com.s.parser;

import com.gardatia.tags.TlvRecord;

import java.util.List;

public final class ResponseDispatcher implements ResponseParser {

   @Override
   public final List<TlvRecord> parse(com.s.response.RawResponse rawResponse) throws com.s.exception.ResponseParseException {
      // format 1. - template content
      if (rawResponse.data.length > 0 && rawResponse.isTemplate()) {
         // A new parser is created on each call, so no state carries over between responses.
         return new GpoCommandParser().parse(rawResponse);
      }
      // format 2. - basic content
      else if (rawResponse.data.length > 0 && rawResponse.isBasic()) {

         return new GpoBasicParser().parse(rawResponse);
      }

      throw new com.s.exception.ResponseParseException(
         "Get Processing Options Command Response is empty"
      );
   }
}
