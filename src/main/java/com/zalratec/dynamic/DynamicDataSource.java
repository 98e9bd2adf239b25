/*
 * Supplies the parsed ICC dynamic data that TransactionDataBuilder.loadRecords copies into the
 * record store.
 */
package com.zalratec.dynamic;

import com.zalratec.icc.DynamicData;

public interface DynamicDataSource {
   DynamicData getDynamicData();
}
