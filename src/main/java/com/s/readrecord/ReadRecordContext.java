package com.s.readrecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import com.s.afl.AflFormat;

import java.util.List;

/** The data objects of the records read from the card. */
public class ReadRecordContext {
    public final List<Tlv> recordTlvs;
    public final AflFormat aflFormat = new AflFormat();
    /** The card's Application File Locator, or null when it gave none. */
    public Tlv afl;
    /** The records to read, as the AFL lists them. */
    public List<ReadRecordParameter> readRecordParameters;

    public ReadRecordContext(List<Tlv> recordTlvs) {
        this.recordTlvs = recordTlvs;
    }
}
