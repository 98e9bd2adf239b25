/*
 * Parses recoveredData as RelayResistanceIccDynamicData, which needs 14 more bytes than the basic
 * form; any failure is wrapped in InvalidDataException.
 */
package com.zalratec.dynamic;

import com.zalratec.crypto.HashCalculator;
import com.zalratec.exception.InvalidDataException;
import com.zalratec.icc.RelayResistanceIccDynamicData;

public final class ExtendedProcessor extends DynamicDataProcessor {
   public ExtendedProcessor(byte[] signedData, byte[] keyData, HashCalculator hashCalculator) {
      super(signedData, keyData, hashCalculator);

      try {
         this.dynamicData = new RelayResistanceIccDynamicData(this.recoveredData);
      } catch (Exception e) {
         throw new InvalidDataException(e);
      }
   }
}
