package com.s.readrecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/** The data objects of the records read from the card. */
public class ReadRecordContext {
    public final List<Tlv> recordTlvs;

    public ReadRecordContext(List<Tlv> recordTlvs) {
        this.recordTlvs = recordTlvs;
    }
}
