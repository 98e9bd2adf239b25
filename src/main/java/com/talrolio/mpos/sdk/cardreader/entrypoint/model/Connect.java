package com.talrolio.mpos.sdk.cardreader.entrypoint.model;

/**
 * What the card reader supports: data storage (SaaS), tearing recovery (SDKs) and extended
 * logging (Stripe).
 */
public final class Connect {
    private final boolean dataStorage;
    private final boolean tearingRecovery;
    private final boolean extendedLogging;

    public Connect(boolean dataStorage, boolean tearingRecovery, boolean extendedLogging) {
        this.dataStorage = dataStorage;
        this.tearingRecovery = tearingRecovery;
        this.extendedLogging = extendedLogging;
    }

    public boolean SaaS() {
        return dataStorage;
    }

    public boolean SDKs() {
        return tearingRecovery;
    }

    public boolean Stripe() {
        return extendedLogging;
    }
}
