/*
 * Joins the values of tags 14647569 and 14647559 from the data store with the card response data
 * into one byte array. The response data is either a stored value or rebuilt from
 * context.responseRecords. loadRecords writes the application cryptogram and the ICC dynamic
 * number from a DynamicDataSource into the record store under fixed tags.
 */
package com.zalratec.auth;

import com.zalratec.bytes.ByteArray;
import com.zalratec.crypto.HashCalculator;
import com.zalratec.data.Database;
import com.s.gt.TagStore;
import com.zalratec.dynamic.DynamicDataSource;
import com.zalratec.emv.KernelContext;
import com.zalratec.logging.Logger;
import com.zalratec.session.Session;
import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvRecord;

import java.util.List;

public class TransactionDataBuilder {
   private Logger logger;
   private KernelContext context;
   public TagStore dataStore;
   public TagStore recordStore;
   public HashCalculator hashCalculator;

   public TransactionDataBuilder(KernelContext context, Session session, HashCalculator hashCalculator) {
      this.logger = Logger.create("ContactlessReaderSdk::core", TransactionDataBuilder.class.getSimpleName(), "3.0.4");
      this.context = context;
      this.dataStore = ((Database)session.getDatabase()).getDataStore();
      this.recordStore = ((Database)session.getDatabase()).getRecordStore();
      this.hashCalculator = hashCalculator;
   }

   /**
    * Both data store tags must be present, because getValue is called on each lookup without a
    * null check.
    */
   public final byte[] assemble() {
      ByteArray pdolData = this.dataStore.getTag(14647569).getValue();
      ByteArray cdolData = this.dataStore.getTag(14647559).getValue();
      pdolData.toHexString();
      cdolData.toHexString();
      ByteArray responseData = ByteArray.allocate(0);
      List<TlvRecord> records = this.context.responseRecords;
      TlvRecord record = this.recordStore.getTag(-16777179);
      // A non-empty value under tag -16777179 is used as it stands; a missing, null or empty value
      // makes the method rebuild the response from the records.
      if (record != null && record.getValue() != null && !record.getValue().isEmpty()) {
         record.getValue().toHexString();
         responseData.append(record.getValue());
      } else {
         // Rebuild the response from its records, leaving out tag 40779
         for (TlvRecord item : records) {
            if (item.getTag() != 40779) {
               // Each record is written in list order as the fromInt encoding of its tag, then the
               // fromInt encoding of its value length, then the value.
               responseData.append(ByteArray.fromInt(item.getTag()));
               responseData.append(ByteArray.fromInt(item.getValue().length()));
               responseData.append(item.getValue());
            }
         }
      }

      responseData.toHexString();
      byte[] result;
      // The two branches only differ when the first value is empty; for example, parts of 3, 5 and
      // 10 bytes give an 18-byte result, and an empty first part gives 15.
      if (pdolData.isEmpty()) {
         result = ByteArray.allocate(0).append(cdolData).append(responseData).toByteArray();
         ByteArray.wrap(result).toHexString();
         return result;
      } else {
         result = ByteArray.allocate(0).append(pdolData).append(cdolData).append(responseData).toByteArray();
         ByteArray.wrap(result).toHexString();
         return result;
      }
   }

   public final void loadRecords(DynamicDataSource source) {
      // Stores the cryptogram under tag 40742 and the dynamic number under tag 40780, calling
      // getDynamicData once for each value.
      this.recordStore.addTag(ComponentFactory.create(40742, source.getDynamicData().getApplicationCryptogram(), null));
      this.recordStore.addTag(ComponentFactory.create(40780, source.getDynamicData().getIccDynamicNumber(), null));
   }
}
