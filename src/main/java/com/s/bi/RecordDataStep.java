/*
 * Builds the record command sent when Dashboard data is present. The constructor converts the
 * storage's Billing byte with HexKt.unsignedByte once and keeps it as dataLength. execute hands
 * the Dashboard template to the parent step. parameter sets bit 0x80 on that length. buildCommand
 * joins a COMMAND_TEMPLATE TLV around recordTemplate() with recordData() and passes the bytes,
 * with dataLength, to the context's command factory.
 */
package com.s.bi;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.s.apdu.Apdu;
import com.s.transaction.TransactionContext;
import com.s.transactioninfo.TransactionInfo;
import com.s.ds.HexKt;

import kotlin.collections.ArraysKt;

public final class RecordDataStep extends RecordCommandStep {

  private final TransactionContext<TransactionInfo> transactionContext;
  private final int recordMask = 0x80;

  private final int dataLength;

  public RecordDataStep(final TransactionContext<TransactionInfo> transactionContext) {
    super(transactionContext);
    this.transactionContext = transactionContext;
    DataStorage dataStorage = this.transactionContext.data().dataStorage;
    if (dataStorage != null) {
      dataLength = HexKt.unsignedByte(dataStorage.Billing);
    } else {
      // With no storage the length is 0, so parameter() returns just the mask, 0x80.
      dataLength = 0;
    }
  }

  @Override
  protected void execute() {
    DataStorage dataStorage = this.transactionContext.data().dataStorage;
    if (dataStorage != null) {
      setRecordTemplate(dataStorage.Dashboard);
    } else {
      setRecordTemplate(null);
    }
  }

  @Override
  protected int parameter() {
    int result = dataLength;
    // For example, dataLength 0x05 gives 0x85, and a length already at or above 0x80 is unchanged.
    result |= recordMask;
    return result;
  }

  @Override
  protected Apdu buildCommand() {
    // The TLV bytes come first and recordData() is appended after them.
    return this.context.commands().create(
        dataLength,
        ArraysKt.plus(
            (new Tlv(
                Billing.COMMAND_TEMPLATE.Build(),
                recordTemplate()))
                .toByteArray(),
            recordData()
        )
    );
  }

}
