/*
 * Wraps a single flag byte and works out, once, a boolean for each of its fifth to eighth bits. It
 * also works out four combinations of the seventh and eighth bits, and exactly one of those four
 * is true. Only eighthOnly, seventhOnly and noSeventhOrEighth can be read from outside.
 */
package com.galvevik.tlv;

import com.galvevik.bytes.ByteInfoData;
import com.s.dm.ByteFlagId;

public final class FlagByteData extends ByteInfoData {
    private final ByteFlagId flags;
    private final boolean fifthBit;
    private final boolean sixthBit;
    private final boolean seventhBit;
    private final boolean eighthBit;
    private final boolean seventhAndEighth;
    public final boolean eighthOnly;
    public final boolean seventhOnly;
    public final boolean noSeventhOrEighth;
    private final boolean noFifthOrSixth;

    public FlagByteData(byte[] data) {
        super(data, 1);
        // The first entry of the parent's parsed list must be a ByteFlagId, or this cast throws
        // ClassCastException.
        this.flags = (ByteFlagId)this.getByteInfoList().get(0);

        this.fifthBit = this.flags.isSet(ByteFlagId.Bit.FIFTH);
        this.sixthBit = this.flags.isSet(ByteFlagId.Bit.SIXTH);
        this.seventhBit = this.flags.isSet(ByteFlagId.Bit.SEVENTH);
        this.eighthBit = this.flags.isSet(ByteFlagId.Bit.EIGHTH);
        this.seventhAndEighth = this.seventhBit && this.eighthBit;
        // Example: with the seventh bit set and the eighth clear, seventhOnly is true and the
        // other three combinations are false.
        this.eighthOnly = !this.seventhBit && this.eighthBit;
        this.seventhOnly = this.seventhBit && !this.eighthBit;
        this.noSeventhOrEighth = !this.seventhBit && !this.eighthBit;
        this.noFifthOrSixth = !this.fifthBit && !this.sixthBit;
    }
}
