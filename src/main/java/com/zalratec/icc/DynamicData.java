/*
 * Gives read access to the four fields parsed from ICC dynamic data.
 */
package com.zalratec.icc;

public interface DynamicData {
   byte[] getIccDynamicNumber();

   byte getCryptogramType();

   byte[] getApplicationCryptogram();

   byte[] getTransactionDataHash();
}
