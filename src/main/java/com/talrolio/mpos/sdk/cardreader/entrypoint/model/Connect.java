package com.talrolio.mpos.sdk.cardreader.entrypoint.model;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/**
 * What the card reader supports: data storage (supportsDataStorage()), tearing recovery (supportsTearingRecovery()) and extended
 * logging (Stripe).
 */
public final class Connect {
    private final boolean dataStorage;
    private final boolean tearingRecovery;
    private final boolean extendedLogging;

    /** The card's ADF name and the combination's AID (hex), when this is an entry point candidate. */
    public final String cardAid;
    public final String combinationAid;
    public final Tlv applicationLabel;
    public final Tlv applicationPriority;
    public final boolean extendedSelectionSupported;
    public final Tlv extendedSelection;
    public final boolean deferredAuthorization;
    public final List<byte[]> dataContainerReadList;

    public Connect(boolean dataStorage, boolean tearingRecovery, boolean extendedLogging) {
        this(null, null, null, null, false, null, false, dataStorage, extendedLogging, tearingRecovery, null);
    }

    /** An entry point candidate: one card application with the combination that can process it. */
    public Connect(String cardAid, String combinationAid, Tlv applicationLabel, Tlv applicationPriority,
                   boolean extendedSelectionSupported, Tlv extendedSelection, boolean deferredAuthorization,
                   boolean dataStorage, boolean extendedLogging, boolean tearingRecovery,
                   List<byte[]> dataContainerReadList) {
        this.cardAid = cardAid;
        this.combinationAid = combinationAid;
        this.applicationLabel = applicationLabel;
        this.applicationPriority = applicationPriority;
        this.extendedSelectionSupported = extendedSelectionSupported;
        this.extendedSelection = extendedSelection;
        this.deferredAuthorization = deferredAuthorization;
        this.dataStorage = dataStorage;
        this.extendedLogging = extendedLogging;
        this.tearingRecovery = tearingRecovery;
        this.dataContainerReadList = dataContainerReadList;
    }

    /** The candidate's AID: the card's ADF name (hex). */
    public String cardAid() {
        return cardAid;
    }

    public boolean supportsDataStorage() {
        return dataStorage;
    }

    public boolean supportsTearingRecovery() {
        return tearingRecovery;
    }

    public boolean Stripe() {
        return extendedLogging;
    }
}
