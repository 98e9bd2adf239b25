package com.s.usagecontrol;

import com.s.restrictiondata.UsageControl;

/** Step data of the usage checks: whether the card is domestic, and its usage control. */
public final class Snapshot {
    public final boolean domestic;
    public final UsageControl usageControl;

    public Snapshot(boolean domestic, UsageControl usageControl) {
        this.domestic = domestic;
        this.usageControl = usageControl;
    }
}
