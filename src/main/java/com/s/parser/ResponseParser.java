package com.s.parser;

import com.gardatia.tags.TlvRecord;

import java.util.List;

/**
 * Implementations report empty or malformed input by throwing ResponseParseException, not by
 * returning null.
 */
public interface ResponseParser {

   /**
    * Parse raw input to the List of TlvRecords
    *
    * @param rawResponse raw input (response)
    * @return list of parsed generic TlvRecords
    * @throws com.s.exception.ResponseParseException if response has not been parsed correctly
    */
   List<TlvRecord> parse(com.s.response.RawResponse rawResponse) throws com.s.exception.ResponseParseException;
}
