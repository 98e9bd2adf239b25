package com.s.parser;

/**
 * Supplies a status byte.
 */
@FunctionalInterface
public interface StatusSupplier {

   /**
    * The Read Record parser compares this byte as signed; values above 10 skip parsing.
    */
   byte getStatus();
}
