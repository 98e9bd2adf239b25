package com.sdk.status;

import com.s.dm.ByteFlagId;

/**
 * The PIN try state and the kernel options that steer the terminal's decision: configFlags b3
 * decline if the card expired, b4 go online if it expired, b6 switch interface if offline data
 * authentication failed, b7 go online if CDA failed.
 */
public final class TransactionStatusInfo {
    public final ByteFlagId configFlags;
    private final boolean pinTryLimitExceeded;

    public TransactionStatusInfo(ByteFlagId configFlags, boolean pinTryLimitExceeded) {
        this.configFlags = configFlags;
        this.pinTryLimitExceeded = pinTryLimitExceeded;
    }

    public TransactionStatusInfo() {
        this(new ByteFlagId(), false);
    }

    public String toHexString() {
        return com.s.ds.Codec.bytesToHex(configFlags.toByteArray());
    }

    public boolean getPinTryLimitExceeded() {
        return pinTryLimitExceeded;
    }
}
