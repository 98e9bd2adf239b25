package com.s.checkdata;

import com.s.ck.OptionalCheckFlags;
import com.s.dm.ByteFlagId;

/** Step data of the optional checks: their flags, which the last check resets. */
public final class CheckData {
    public final OptionalCheckFlags optionalFlags = new OptionalCheckFlags();
    public final ByteFlagId paymentSettings = new ByteFlagId();
}
