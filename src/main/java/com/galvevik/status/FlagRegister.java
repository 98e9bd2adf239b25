package com.galvevik.status;

import com.s.dm.ByteFlagId;

/** One byte of status flags. */
public class FlagRegister {
    public final ByteFlagId flags = new ByteFlagId();
}
