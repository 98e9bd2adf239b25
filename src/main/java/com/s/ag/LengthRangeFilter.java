/*
 * Passes a Tlv when its length lies inside the given IntRange with both ends inclusive; for
 * example, 1..4 accepts 4 but rejects 5.
 */
package com.s.ag;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.dt.Validator;

import kotlin.ranges.IntRange;

public final class LengthRangeFilter implements Validator {

    private final IntRange range;

    public LengthRangeFilter(IntRange range) {
        this.range = range;
    }

    @Override
    public final boolean validate(Object obj) {
        Tlv tlv = (Tlv) obj;
        return range.contains(tlv.getLength());
    }
}
