package com.s.validation;

import com.s.readrecord.ReadRecordContext;
import com.s.records.FileRecords;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

/** Step data of the validation checks: the data objects of the records read from the card. */
public final class ValidationDataBuilder implements AuthDataBuilder<ReadRecordContext> {
    @Override
    public ReadRecordContext build(TransactionContext context) {
        List<Tlv> recordTlvs = new ArrayList<>();
        for (FileRecords file : context.getProcessingData().fileRecords) {
            for (FileRecords.Record record : file.getRecords()) {
                recordTlvs.add(record.tlv());
            }
        }
        return new ReadRecordContext(recordTlvs);
    }
}
