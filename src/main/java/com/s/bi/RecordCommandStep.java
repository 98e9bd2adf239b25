package com.s.bi;

import com.s.afl.ApplicationFileLocatorCheck;
import com.s.apdu.Apdu;
import com.s.l.DefaultFlow;
import com.s.readrecord.ReadRecordContext;
import com.s.readrecord.ReadRecordParameter;
import com.s.records.FileRecords;
import com.s.tlv.TlvUtils;
import com.s.transaction.Chain;
import com.s.transaction.TransactionContext;
import com.s.transactioninfo.TransactionInfo;
import com.talrolio.mpos.sdk.cardreader.CardReader;
import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the records the card's Application File Locator lists, one READ RECORD each, and stores
 * them file by file in the processing data; then the step completes. A card error fails it.
 */
public abstract class RecordCommandStep {
    protected final TransactionContext<TransactionInfo> context;
    private Tlv recordTemplate;

    protected RecordCommandStep(TransactionContext<TransactionInfo> context) {
        this.context = context;
    }

    public final void run() {
        execute();
        for (ReadRecordParameter file : recordsToRead()) {
            List<FileRecords.Record> records = new ArrayList<>();
            for (int record = file.startRecord; record <= file.endRecord; record++) {
                context.commands().select(record, file.referenceControlParameter);
                CardReader.Response response = context.commands().send(buildCommand());
                if (response.getError() != null) {
                    context.fail();
                    return;
                }
                for (Tlv tlv : TlvUtils.findTlvs(response.getContent(), Billing.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.Build())) {
                    records.add(new FileRecords.Record(tlv));
                }
            }
            context.processingData().fileRecords.add(new FileRecords(new FileRecords.Entry(file.shortFileIndicator, file.odaRecordsCount), records));
        }
        context.complete();
    }

    /** The records of the AFL in the card's data, as ApplicationFileLocatorCheck lists them. */
    private List<ReadRecordParameter> recordsToRead() {
        ReadRecordContext files = new ReadRecordContext(Collections.emptyList());
        files.afl = context.processingData().cardTlv(Billing.APPLICATION_FILE_LOCATOR_AFL.Build());
        if (files.afl == null) {
            return Collections.emptyList();
        }
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new ApplicationFileLocatorCheck());
        flow.begin(new Chain<>(files, context.processingData()));
        return files.readRecordParameters;
    }

    /** Prepares the commands; none by default. */
    protected void execute() {
    }

    /** The length the commands expect: 0, any. */
    protected int parameter() {
        return 0;
    }

    /** READ RECORD of the selected record, without data. */
    protected Apdu buildCommand() {
        return context.commands().create(parameter(), null);
    }

    protected final void setRecordTemplate(Tlv template) {
        recordTemplate = template;
    }

    /** The content of the template the commands carry, or null. */
    protected final byte[] recordTemplate() {
        return recordTemplate != null ? recordTemplate.getContent() : null;
    }

    /** The data the commands carry after the template: none. */
    protected byte[] recordData() {
        return new byte[0];
    }
}
