/*
 * Holds four flags of the card's CVM request: whether it asks for online PIN or for a signature,
 * and whether CVM may fall back to signature or to no CVM. All four are final and set only in the
 * constructor, and the getters only read them.
 */
package com.s.cvm;

/** The verification the card asks for, and the fallbacks it allows. */
public final class CvmPreferences {
    private final boolean onlinePinRequested;
    private final boolean signatureRequested;
    private final boolean cvmFallbackToSignatureAllowed;
    private final boolean cvmFallbackToNoCvmAllowed;

    /**
     * All four arguments are booleans, so swapping two of them still compiles; callers must keep
     * this order.
     */
    public CvmPreferences(boolean onlinePinRequested, boolean signatureRequested,
            boolean cvmFallbackToSignatureAllowed, boolean cvmFallbackToNoCvmAllowed) {
        this.onlinePinRequested = onlinePinRequested;
        this.signatureRequested = signatureRequested;
        this.cvmFallbackToSignatureAllowed = cvmFallbackToSignatureAllowed;
        this.cvmFallbackToNoCvmAllowed = cvmFallbackToNoCvmAllowed;
    }

    public boolean isOnlinePinRequested() {
        return onlinePinRequested;
    }

    public boolean isSignatureRequested() {
        return signatureRequested;
    }

    public boolean isCvmFallbackToSignatureAllowed() {
        return cvmFallbackToSignatureAllowed;
    }

    public boolean isCvmFallbackToNoCvmAllowed() {
        return cvmFallbackToNoCvmAllowed;
    }
}
