/*
 * The constructor stores each of the six inputs as given, without checks or copies, into public
 * final fields.
 */
package com.s.restrictiondata;

import com.s.emv3.TransactionType2;

/** What the processing-restriction checks compare: card usage control, countries, type, versions. */
public final class RestrictionData {
    public final UsageControl usageControl;
    public final byte[] issuerCountryCode;
    public final String terminalCountryCode;
    public final TransactionType2 transactionType;
    /**
     * VersionCheck calls isEmpty on it, so it must not be null; an empty value means the card
     * names no version and counts as matching.
     */
    public final String cardVersion;
    public final String terminalVersion;

    public RestrictionData(UsageControl usageControl, byte[] issuerCountryCode, String terminalCountryCode, TransactionType2 transactionType, String cardVersion, String terminalVersion) {
        this.usageControl = usageControl;
        this.issuerCountryCode = issuerCountryCode;
        this.terminalCountryCode = terminalCountryCode;
        this.transactionType = transactionType;
        this.cardVersion = cardVersion;
        this.terminalVersion = terminalVersion;
    }
}
