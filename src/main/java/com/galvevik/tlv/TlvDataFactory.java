/*
 * Builds authorization data that holds only selected card TLVs. The constructor turns ten Billing
 * tag definitions into tag strings once. build then reads the card's TLV list from the transaction
 * context, keeps the entries whose tag is in that list, and wraps them with the processing data in
 * a ProcessingTlvs.
 */
package com.galvevik.tlv;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.app.processing.ProcessingTlvs;
import com.galvevik.records.CardRecords;
import com.galvevik.records.TlvGroup;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TlvDataFactory implements AuthDataBuilder {
    private final List<String> allowedTags;

    /**
     * Keeps the card's order and any repeated tags. Each element costs a linear search of the
     * ten-entry tag list.
     */
    private final List<Tlv> filterTags(List<Tlv> tlvList, List<String> tags) {
        Iterable<Tlv> iterable = tlvList;
        Collection<Tlv> destination = new ArrayList<>();
        Iterator<Tlv> iterator = iterable.iterator();

        while(iterator.hasNext()) {
            Tlv element = iterator.next();
            if (tags.contains(element.getTag())) {
                destination.add(element);
            }
        }

        return (List<Tlv>)destination;
    }

    @Override
    public final Object build(TransactionContext context) {
        CardRecords records = context.getProcessingData().accessories;
        // A null at any link (records, group or tlvs) falls back to an empty list, so build still
        // returns a ProcessingTlvs, just with no TLVs.
        TlvGroup group = records != null ? records.getTlvGroup() : null;
        List<Tlv> tlvs = group != null ? group.tlvs : null;
        if (tlvs == null) {
            tlvs = CollectionsKt.emptyList();
        }

        List<Tlv> filtered = this.filterTags(tlvs, this.allowedTags);
        return new ProcessingTlvs(context.getProcessingData(), filtered);
    }

    public TlvDataFactory() {
        super();
        List<Billing> tagDefinitions = CollectionsKt.listOf(new Billing[]{Billing.CRYPTOGRAM_INFORMATION_DATA, Billing.APPLICATION_CRYPTOGRAM, Billing.APPLICATION_FILE_LOCATOR_AFL, Billing.SIGNED_DYNAMIC_APPLICATION_DATA, Billing.OFFLINE_BALANCE_FOR_D_PAS, Billing.TRACK_2_EQUIVALENT_DATA, Billing.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER, Billing.APPLICATION_EFFECTIVE_DATE, Billing.APPLICATION_VERSION_NUMBER_CARD, Billing.PAYMENT_ACCOUNT_REFERENCE});
        Collection<String> destination = new ArrayList<>();
        Iterator<Billing> iterator = tagDefinitions.iterator();

        while(iterator.hasNext()) {
            Billing tagDefinition = iterator.next();
            // filterTags compares this string with Tlv.getTag by equality, so both must use the
            // same text form of the tag.
            String tag = tagDefinition.Build();
            destination.add(tag);
        }

        this.allowedTags = (List<String>)destination;
    }
}
