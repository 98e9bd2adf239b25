/*
 * Parses the recoveredData left by the superclass constructor as IccDynamicData, and wraps any
 * failure in InvalidDataException.
 */
package com.zalratec.dynamic;

import com.zalratec.crypto.HashCalculator;
import com.zalratec.exception.InvalidDataException;
import com.zalratec.icc.IccDynamicData;

public final class BasicProcessor extends DynamicDataProcessor {
   public BasicProcessor(byte[] signedData, byte[] keyData, HashCalculator hashCalculator) {
      super(signedData, keyData, hashCalculator);

      try {
         this.dynamicData = new IccDynamicData(this.recoveredData);
      } catch (Exception e) {
         throw new InvalidDataException(e);
      }
   }
}
