/*
 * Builds the Snapshot step data for the per-type usage checks from an existing RestrictionData,
 * deciding whether the transaction is domestic.
 */
package com.s.usagecontrol;

import com.s.ds.Codec;
import com.s.restrictiondata.RestrictionData;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionContext;

import kotlin.text.StringsKt;

public final class UsageDataBuilder implements AuthDataBuilder {
    /**
     * Captured when UsageControlCheck forks; create() reads only this and not the context.
     */
    private final RestrictionData restrictionData;

    public UsageDataBuilder(RestrictionData restrictionData) {
        this.restrictionData = restrictionData;
    }

    @Override
    public final Object create(TransactionContext context) {
        RestrictionData restrictionData = this.restrictionData;
        // The comparison ignores case. Null issuer bytes would compare null with the terminal
        // code, which is equal only when both are null, but UsageControlCheck forks only when the
        // issuer code is present.
        byte[] issuerCountryCode = restrictionData.issuerCountryCode;
        // Domestic when the issuer country code matches the terminal country code.
        return new Snapshot(StringsKt.equals(issuerCountryCode != null ? Codec.bytesToHex(issuerCountryCode) : null, restrictionData.terminalCountryCode, true), restrictionData.usageControl);
    }
}
