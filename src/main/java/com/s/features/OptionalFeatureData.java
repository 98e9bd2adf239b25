/*
 * Immutable value holding three reader capability flags, compared by value. It is built either
 * with all flags false or from a reader capability object.
 */
package com.s.features;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;

public final class OptionalFeatureData {
    
    public final boolean dataStorageSupported;
    public final boolean extendedLoggingSupported;
    public final boolean tearingRecoverySupported;

    private OptionalFeatureData(boolean isDataStorageSupported, boolean isExtendedLoggingSupported, boolean isTearingRecoverySupported) {
        this.dataStorageSupported = isDataStorageSupported;
        this.extendedLoggingSupported = isExtendedLoggingSupported;
        this.tearingRecoverySupported = isTearingRecoverySupported;
    }

    public OptionalFeatureData() {
        this(false, false, false);
    }

    /**
     * Construct based on card reader capabilities.
     */
    public OptionalFeatureData(Connect readerFeatures) {
        // The three accessors map in order to data storage, extended logging and tearing recovery.
        // readerFeatures must not be null.
        this(
                readerFeatures.supportsDataStorage(),
                readerFeatures.Stripe(),
                readerFeatures.supportsTearingRecovery()
        );
    }

    /**
     * The class is final, so subclasses never arise; two instances are equal exactly when all
     * three flags match.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OptionalFeatureData)) return false;
        OptionalFeatureData other = (OptionalFeatureData) o;
        return dataStorageSupported == other.dataStorageSupported
                && extendedLoggingSupported == other.extendedLoggingSupported
                && tearingRecoverySupported == other.tearingRecoverySupported;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 1 or 0 in a base-31 sum: true, false, true gives (1 * 31 + 0) * 31 + 1 =
        // 962.
        int result = dataStorageSupported ? 1 : 0;
        result = result * 31 + (extendedLoggingSupported ? 1 : 0);
        return result * 31 + (tearingRecoverySupported ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "OptionalFeatureData(dataStorageSupported=" + dataStorageSupported + ", extendedLoggingSupported="
                + extendedLoggingSupported + ", tearingRecoverySupported=" + tearingRecoverySupported + ")";
    }
}
