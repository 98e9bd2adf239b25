package com.sdk.tags;

/**
 * Terminal Verification Results (95), byte 5: relay resistance threshold exceeded (b4), time limits
 * exceeded (b3), and relay resistance performed (b2-b1: 01 not performed, 10 performed).
 */
public interface VerificationResults {

    void markRelayResistanceNotPerformed();

    void markRelayResistancePerformed();

    void markTimeLimitsExceeded();

    void markThresholdExceeded();
}
