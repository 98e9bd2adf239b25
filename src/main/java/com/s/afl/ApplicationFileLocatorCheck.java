/*
 * Turns the Application File Locator TLV of the read-record context into one ReadRecordParameter
 * per 4-byte entry. It stores that list in context.readRecordParameters and then hands over to the
 * base TlvCheck.onPresent. findTlv supplies the TLV from context.afl, or an AFL-tagged TLV with
 * null content when the context has none. onMissing ends the read instead: it begins completion,
 * asks the listener to show the card-read-OK, remove-card message, and completes the chain.
 */
package com.s.afl;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.s.readrecord.ReadRecordContext;
import com.s.readrecord.ReadRecordParameter;
import com.s.tlvcheck.TlvCheck;
import com.s.transaction.Chain;
import com.s.ui.UiSource;
import com.s.ds.HexKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

/**
 * Reads the Application File Locator and turns it into the list of records to read.
 */
public final class ApplicationFileLocatorCheck extends TlvCheck<ReadRecordContext> {

    public ApplicationFileLocatorCheck() {
        super(null, null, 3);
    }

    @Override
    public final String name() {
        return "ApplicationFileLocatorCheck";
    }

    @Override
    public final void onMissing(Tlv tlv, Chain<ReadRecordContext> chain) {
        chain.beginCompletion();
        chain.listener()
                .onUiRequest((UiSource) chain,
                new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD,
                UiRequest.Status.CARD_READ_SUCCESSFULLY, null, null, null, null, null));
        chain.complete();
    }

    /**
     * Each Application File Locator entry is coded in 4 bytes:
     * <p>
     * 1 byte = SFI in the five most significant bits, with the reference control parameter
     * <p>
     * 2 byte = Start record
     * <p>
     * 3 byte = End record
     * <p>
     * 4 byte = number of records involved in offline data authentication
     */
    @Override
    public final void onPresent(Tlv tlv, Chain<ReadRecordContext> chain) {
        ReadRecordContext context = chain.data();
        AflFormat format = context.aflFormat;
        byte[] content = tlv.getContent();
        List parameters;
        if (content != null) {
            // Capacity is the number of whole entries, e.g. 10 bytes give 10 / 4 = 2.
            ArrayList entries = new ArrayList<>(content.length / format.recordSize);
            // Entry offsets run 0, 4, 8 and on up to content.length - 4; for 10 bytes until(0, 7)
            // stepped by 4 gives 0 and 4, so trailing bytes that do not fill an entry are ignored,
            // and content shorter than 4 bytes gives an empty range.
            IntProgression progression = RangesKt.step((IntProgression) RangesKt.until(0, content.length - format.recordSize + 1), format.recordSize);
            int first = progression.getFirst();
            int last = progression.getLast();
            int step = progression.getStep();
            // Skips the loop on an empty progression, e.g. first 0 and last -1 for 3 bytes, which
            // leaves the list empty.
            if (step >= 0 ? first <= last : first >= last) {
                while (true) {
                    // The SFI is the top five bits of the first byte, e.g. 0x0C gives 12 >> 3 = 1.
                    int shortFileIndicator = HexKt.unsignedByte(content[first]) >> format.shortFileShift;
                    // Keeps those five bits in place and puts 4 in the low three, e.g. 0x0C gives
                    // (12 & 248) | 4 = 12, and 0x0F also gives 12.
                    int referenceControlParameter = HexKt.unsignedByte(content[first]) & format.sfiMask
                            | format.referenceControlFlag;
                    int startRecord = HexKt.unsignedByte(content[format.startRecordOffset + first]);
                    int endRecord = HexKt.unsignedByte(content[format.endRecordOffset + first]);
                    int odaRecordsCount = HexKt.unsignedByte(content[format.odaRecordsOffset + first]);
                    entries.add(new ReadRecordParameter(referenceControlParameter, startRecord, endRecord,
                            shortFileIndicator, odaRecordsCount));
                    // Stops at the last computed offset, which is at most content.length - 4, so
                    // the read at first + 3 stays inside the array.
                    if (first == last) {
                        break;
                    }
                    first += step;
                }
            }
            parameters = (List) entries;
        } else {
            // Null content gives an empty list, not null.
            parameters = CollectionsKt.emptyList();
        }
        // Stored before the base onPresent runs.
        context.readRecordParameters = parameters;
        super.onPresent(tlv, chain);
    }

    @Override
    public final Tlv findTlv(Chain<ReadRecordContext> chain) {
        Tlv tlv = chain.data().afl;
        if (tlv == null) {
            return new Tlv(com.talrolio.mpos.sdk.core.emv.tlv.Billing.APPLICATION_FILE_LOCATOR_AFL.Build(), null);
        }
        return tlv;
    }
}
