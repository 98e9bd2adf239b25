/*
 * Adds five fields read straight after the base record's hash: 4 bytes of terminal entropy, 4 of
 * device entropy, and three 2-byte values for minimum processing time, maximum processing time and
 * transmission time. It relies on the superclass constructor leaving cursor just past the hash and
 * minimumLength at numberLength + 30. It raises that minimum and then reads each field in turn by
 * advancing cursor.
 */
package com.zalratec.icc;

import com.zalratec.bytes.ByteArray;
import com.zalratec.exception.InvalidDataException;
import com.visa.vac.tc.emvconverter.Exception.VacTcSdkException;

public final class RelayResistanceIccDynamicData extends IccDynamicData implements RelayResistanceData {
   private final int terminalEntropySize = 4;
   private final int deviceEntropySize = 4;
   private final int minTimeSize = 2;
   private final int maxTimeSize = 2;
   private final int transmissionTimeSize = 2;
   private byte[] terminalEntropy;
   private byte[] deviceEntropy;
   private byte[] minProcessingTime;
   private byte[] maxProcessingTime;
   private byte[] transmissionTime;

   public RelayResistanceIccDynamicData(byte[] data) {
      super(data);
      // 14 more bytes follow the base fields: 4 + 4 + 2 + 2 + 2
      this.minimumLength += 14;
      int length = this.minimumLength;
      // This check and the reads that follow are outside any try block, so the exception is thrown
      // directly rather than wrapped a second time.
      if (data.length < length) {
         throw new InvalidDataException("ICC Dynamic Data is having less then minimum length");
      } else {
         Object[] transmissionArgs = new Object[3];
         Object[] maxTimeArgs = new Object[3];
         Object[] minTimeArgs = new Object[3];
         Object[] deviceEntropyArgs = new Object[3];
         Object[] terminalEntropyArgs = new Object[3];
         // This is a new wrapper over the same data array, because the superclass called clear on
         // its own wrapper.
         ByteArray buffer = ByteArray.wrap(data);
         terminalEntropyArgs[0] = buffer;
         // With numberLength 4, cursor starts at 34: terminal entropy spans 34 to 38, device
         // entropy 38 to 42, the minimum time 42 to 44, the maximum time 44 to 46 and the
         // transmission time 46 to 48.
         int start = this.cursor;
         int end = this.cursor + terminalEntropySize;
         terminalEntropyArgs[1] = start;
         terminalEntropyArgs[2] = end;
         deviceEntropyArgs[0] = buffer;
         int firstKey = VacTcSdkException.nextSeed();
         int secondKey = VacTcSdkException.nextSeed();
         int thirdKey = VacTcSdkException.nextSeed();
         // Each field is read with the same call shape as in the superclass: the buffer, then a
         // start and an end that are the field's size apart.
         this.terminalEntropy = ((ByteArray)ByteArray.dispatch(firstKey, -427136024, VacTcSdkException.nextSeed(), 427136028, secondKey, terminalEntropyArgs, thirdKey)).toByteArray();
         this.cursor += terminalEntropySize;
         start = this.cursor;
         end = this.cursor + deviceEntropySize;
         deviceEntropyArgs[1] = start;
         deviceEntropyArgs[2] = end;
         minTimeArgs[0] = buffer;
         firstKey = VacTcSdkException.nextSeed();
         secondKey = VacTcSdkException.nextSeed();
         thirdKey = VacTcSdkException.nextSeed();
         this.deviceEntropy = ((ByteArray)ByteArray.dispatch(firstKey, -427136024, VacTcSdkException.nextSeed(), 427136028, secondKey, deviceEntropyArgs, thirdKey)).toByteArray();
         // cursor must move forward before the next start is taken, or the device entropy would
         // repeat the terminal entropy bytes.
         this.cursor += deviceEntropySize;
         start = this.cursor;
         end = this.cursor + minTimeSize;
         minTimeArgs[1] = start;
         minTimeArgs[2] = end;
         maxTimeArgs[0] = buffer;
         firstKey = VacTcSdkException.nextSeed();
         secondKey = VacTcSdkException.nextSeed();
         thirdKey = VacTcSdkException.nextSeed();
         this.minProcessingTime = ((ByteArray)ByteArray.dispatch(firstKey, -427136024, VacTcSdkException.nextSeed(), 427136028, secondKey, minTimeArgs, thirdKey)).toByteArray();
         this.cursor += minTimeSize;
         start = this.cursor;
         end = this.cursor + maxTimeSize;
         maxTimeArgs[1] = start;
         maxTimeArgs[2] = end;
         transmissionArgs[0] = buffer;
         firstKey = VacTcSdkException.nextSeed();
         secondKey = VacTcSdkException.nextSeed();
         thirdKey = VacTcSdkException.nextSeed();
         this.maxProcessingTime = ((ByteArray)ByteArray.dispatch(firstKey, -427136024, VacTcSdkException.nextSeed(), 427136028, secondKey, maxTimeArgs, thirdKey)).toByteArray();
         this.cursor += maxTimeSize;
         start = this.cursor;
         end = this.cursor + transmissionTimeSize;
         transmissionArgs[1] = start;
         transmissionArgs[2] = end;
         firstKey = VacTcSdkException.nextSeed();
         secondKey = VacTcSdkException.nextSeed();
         thirdKey = VacTcSdkException.nextSeed();
         // The last field is read from start and end without moving cursor afterwards, so cursor
         // stays at the start of the transmission time.
         this.transmissionTime = ((ByteArray)ByteArray.dispatch(firstKey, -427136024, VacTcSdkException.nextSeed(), 427136028, secondKey, transmissionArgs, thirdKey)).toByteArray();
         buffer.clear();
      }
   }

   /**
    * Like the base getters, these return the stored arrays themselves rather than copies.
    */
   @Override
   public final byte[] getTerminalEntropy() {
      return this.terminalEntropy;
   }

   @Override
   public final byte[] getDeviceEntropy() {
      return this.deviceEntropy;
   }

   @Override
   public final byte[] getMinProcessingTime() {
      return this.minProcessingTime;
   }

   @Override
   public final byte[] getMaxProcessingTime() {
      return this.maxProcessingTime;
   }

   @Override
   public final byte[] getTransmissionTime() {
      return this.transmissionTime;
   }
}
