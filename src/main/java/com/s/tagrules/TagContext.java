package com.s.tagrules;

import com.s.eb.TlvContainer;
import com.s.eb.TlvEntry;
import com.s.eb.TlvTag;
import com.s.transaction.TransactionData;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * The tags a transaction's data fills: one for each data object of the transaction data, with
 * that object's length and no value until a step copies it in.
 */
public final class TagContext {
    public final TlvContainer tags = new TlvContainer((byte[]) null);

    public TagContext(TransactionData transactionData) {
        for (Tlv tlv : transactionData.tlvs()) {
            tags.entries.add(new TlvEntry(new TlvTag(tlv.getTag(), tlv.getLength())));
        }
    }
}
