package com.s.cdcvmdata;

/**
 * What the card reported of the consumer device CVM and the confirmation code, and the signature
 * support and requirement, for the CDCVM steps.
 */
public final class CdCvmData {
    public final boolean cdCvmPerformed;
    public final boolean cdCvmFailed;
    public final boolean noCvmRequired;
    public final boolean ccvPerformed;
    public final boolean ccvFailed;
    public final boolean signatureSupported;
    public final boolean signatureRequired;

    public CdCvmData(boolean cdCvmPerformed, boolean cdCvmFailed, boolean noCvmRequired, boolean ccvPerformed,
                     boolean ccvFailed, boolean signatureSupported, boolean signatureRequired) {
        this.cdCvmPerformed = cdCvmPerformed;
        this.cdCvmFailed = cdCvmFailed;
        this.noCvmRequired = noCvmRequired;
        this.ccvPerformed = ccvPerformed;
        this.ccvFailed = ccvFailed;
        this.signatureSupported = signatureSupported;
        this.signatureRequired = signatureRequired;
    }
}
