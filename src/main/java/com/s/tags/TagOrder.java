package com.s.tags;

import com.gardatia.tags.TlvRecord;

/**
 * Data Record (FF8106).
 */
public final class TagOrder extends RecordList {
    /** The EMV data objects a data record carries, when the card or terminal has them. */
    public static final int[] TAG_IDS = {0x9F02, 0x9F03, 0x9F26, 0x5F24, 0x82, 0x50, 0x5A, 0x5F34, 0x9F10,
            0x9F36, 0x9F33, 0x9F1A, 0x95, 0x5F2A, 0x9A, 0x9C, 0x9F37, 0x84, 0x9F27, 0x9F34, 0x57};

    public TagOrder() {
        super(0xFF8106);
    }

    /** Same as add. */
    public void attach(TlvRecord member) {
        add(member);
    }
}
