package com.s.parser;

/**
 * Gives the decoder of the template nested in the one being decoded.
 */
public interface ParserFactory {
    TemplateDecoder create();
}
