/*
 * Splits ICC dynamic data into a dynamic number whose length is given by the first byte, a
 * one-byte CID, an 8-byte cryptogram and a 20-byte hash. The constructor moves the protected
 * cursor past each field and sets minimumLength, so a subclass can keep reading after the hash and
 * extend the length check. Any failure, including the short-length check itself, is rethrown
 * wrapped in InvalidDataException.
 */
package com.zalratec.icc;

import com.zalratec.bytes.ByteArray;
import com.zalratec.exception.InvalidDataException;
import com.zalratec.logging.Logger;
import com.visa.vac.tc.emvconverter.Exception.VacTcSdkException;

public class IccDynamicData implements DynamicData {
   private final int numberLengthSize = 1;
   private final int cidSize = 1;
   private final int cryptogramSize = 8;
   private final int hashSize = 20;
   protected Logger logger;
   /**
    * After a complete parse, cursor equals numberLength + 30, the index just past the hash.
    */
   protected int cursor;
   protected int minimumLength;
   private byte[] iccDynamicNumber;
   private byte cid;
   private byte[] applicationCryptogram;
   private byte[] transactionDataHash;
   private int offset;

   public IccDynamicData(byte[] data) {
      this.offset = 14;
      this.logger = Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");

      try {
         // Layout: length byte, ICC dynamic number, CID byte, 8-byte cryptogram, 20-byte hash
         this.cursor = numberLengthSize;
         // An empty array fails here and is wrapped. The first byte is a signed Java byte, so raw
         // values 128 to 255 give a negative numberLength.
         byte numberLength = data[0];
         // For numberLength 4, the input must hold at least 34 bytes; longer input passes this
         // check, and the bytes after the hash are left for a subclass.
         int length = this.minimumLength = numberLength + 30;
         if (data.length < length) {
            throw new InvalidDataException("ICC Dynamic Data is having less then minimum length");
         }

         Object[] hashArgs = new Object[3];
         Object[] cryptogramArgs = new Object[3];
         Object[] cidArgs = new Object[2];
         Object[] numberArgs = new Object[3];
         ByteArray buffer = ByteArray.wrap(data);
         numberArgs[0] = buffer;
         int start = this.cursor;
         numberArgs[1] = start;
         numberArgs[2] = start + numberLength;
         cidArgs[0] = buffer;
         int firstKey = VacTcSdkException.nextSeed();
         int secondKey = VacTcSdkException.nextSeed();
         int thirdKey = VacTcSdkException.nextSeed();
         // The call receives the buffer with start 1 and end 1 + numberLength, and its ByteArray
         // result becomes the dynamic number; for numberLength 4 that is 1 to 5.
         this.iccDynamicNumber = ((ByteArray)ByteArray.dispatch(firstKey, -427136024, VacTcSdkException.nextSeed(), 427136028, secondKey, numberArgs, thirdKey)).toByteArray();
         int cidIndex = this.cursor + numberLength;
         this.cursor = cidIndex + cidSize;
         cidArgs[1] = cidIndex;
         cryptogramArgs[0] = buffer;
         firstKey = VacTcSdkException.nextSeed();
         secondKey = VacTcSdkException.nextSeed();
         thirdKey = VacTcSdkException.nextSeed();
         // The CID call receives a single index, 1 + numberLength, and its result is unboxed from
         // Byte; cursor has already moved past that index.
         this.cid = (Byte)ByteArray.dispatch(firstKey, 1550838629, VacTcSdkException.nextSeed(), -1550838626, secondKey, cidArgs, thirdKey);
         int cryptogramStart = this.cursor;
         cryptogramArgs[1] = cryptogramStart;
         cryptogramArgs[2] = cryptogramStart + cryptogramSize;
         hashArgs[0] = buffer;
         firstKey = VacTcSdkException.nextSeed();
         secondKey = VacTcSdkException.nextSeed();
         thirdKey = VacTcSdkException.nextSeed();
         // The cryptogram range starts just after the CID and spans cryptogramSize bytes, for
         // example 6 to 14 when numberLength is 4.
         this.applicationCryptogram = ((ByteArray)ByteArray.dispatch(firstKey, -427136024, VacTcSdkException.nextSeed(), 427136028, secondKey, cryptogramArgs, thirdKey)).toByteArray();
         int position = this.cursor;
         // cursor moves past the cryptogram and becomes the hash start; the end, position + 28,
         // lies 20 bytes later and matches hashSize, so for numberLength 4 the range is 14 to 34.
         hashArgs[1] = this.cursor = position + cryptogramSize;
         hashArgs[2] = position + 28;
         firstKey = VacTcSdkException.nextSeed();
         secondKey = VacTcSdkException.nextSeed();
         thirdKey = VacTcSdkException.nextSeed();
         this.transactionDataHash = ((ByteArray)ByteArray.dispatch(firstKey, -427136024, VacTcSdkException.nextSeed(), 427136028, secondKey, hashArgs, thirdKey)).toByteArray();
         this.cursor += hashSize;
         buffer.clear();
      } catch (Exception e) {
         throw new InvalidDataException(e);
      }
   }

   /**
    * Each getter returns the stored array itself, so a caller that changes it changes what later
    * calls return.
    */
   @Override
   public final byte[] getIccDynamicNumber() {
      return this.iccDynamicNumber;
   }

   // Keeps only the cryptogram type bits of the CID
   @Override
   public final byte getCryptogramType() {
      // For example, a CID of 0x9A gives 0x80 and a CID of 0x40 gives 0x40.
      return (byte)(this.cid & 192);
   }

   @Override
   public final byte[] getApplicationCryptogram() {
      return this.applicationCryptogram;
   }

   @Override
   public final byte[] getTransactionDataHash() {
      return this.transactionDataHash;
   }
}
