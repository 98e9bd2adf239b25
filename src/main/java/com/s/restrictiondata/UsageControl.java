/*
 * Holds the card's application usage control as a ByteInfoContainer built with data and 2. It
 * caches single bits as boolean fields: bits FIRST to EIGHTH of entry infoIndex, and bits EIGHTH
 * and SEVENTH of entry 1.
 */
package com.s.restrictiondata;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.bytes.ByteInfoContainer;
import com.s.dm.ByteFlagId;

public final class UsageControl extends ByteInfoContainer {
    /**
     * Never assigned, so it keeps its default 0 and the card-level flags below all come from entry
     * 0.
     */
    private int infoIndex;
    private final int formatVersion = 1;
    /**
     * Field initializers run in declaration order after super(data, 2) returns, so each flag is a
     * snapshot taken at construction.
     */
    private final boolean eighthFlag = ((ByteFlagId) getByteInfoList().get(this.infoIndex)).isSet(ByteFlagId.Bit.EIGHTH);
    private final boolean seventhFlag = ((ByteFlagId) getByteInfoList().get(this.infoIndex)).isSet(ByteFlagId.Bit.SEVENTH);
    public final boolean sixthFlag = ((ByteFlagId) getByteInfoList().get(this.infoIndex)).isSet(ByteFlagId.Bit.SIXTH);
    public final boolean fifthFlag = ((ByteFlagId) getByteInfoList().get(this.infoIndex)).isSet(ByteFlagId.Bit.FIFTH);
    public final boolean fourthFlag = ((ByteFlagId) getByteInfoList().get(this.infoIndex)).isSet(ByteFlagId.Bit.FOURTH);
    public final boolean thirdFlag = ((ByteFlagId) getByteInfoList().get(this.infoIndex)).isSet(ByteFlagId.Bit.THIRD);
    private final boolean secondFlag = ((ByteFlagId) getByteInfoList().get(this.infoIndex)).isSet(ByteFlagId.Bit.SECOND);
    public final boolean firstFlag = ((ByteFlagId) getByteInfoList().get(this.infoIndex)).isSet(ByteFlagId.Bit.FIRST);
    /**
     * Entry 1 supplies the two flags CashbackUsageCheck chooses between: terminalEighthFlag when
     * domestic, terminalSeventhFlag otherwise.
     */
    public final boolean terminalEighthFlag = ((ByteFlagId) getByteInfoList().get(1)).isSet(ByteFlagId.Bit.EIGHTH);
    public final boolean terminalSeventhFlag = ((ByteFlagId) getByteInfoList().get(1)).isSet(ByteFlagId.Bit.SEVENTH);

    private UsageControl(byte[] data) {
        super(data, 2);
    }

    /**
     * A null TLV is passed on as null content.
     */
    public UsageControl(Tlv tlv) {
        this(tlv != null ? tlv.getContent() : null);
    }
}
