/*
 * Immutable holder of seven boolean flags, filled by CdCvmMobileOnlyDataBuilder from profile,
 * card, TTQ and terminal data. equals compares all seven fields with ==. hashCode folds them in
 * the same order, so equal instances always hash alike. toString prints each flag under an
 * is-prefixed label.
 */
package com.s.cvm;

public final class CdCvmMobileOnlyData {

  public final boolean ccvPerformedAndFailed;
  public final boolean ccvPerformed;
  public final boolean cvmFallbackToSignatureAllowed;
  public final boolean signatureSupported;
  public final boolean cvmFallbackToNoCvmAllowed;
  public final boolean noCvmRequired;
  public final boolean cvmRequired;

  /**
   * The parameter order is the order of the fields, and callers must pass flags in exactly this
   * order since all seven share one type.
   */
  public CdCvmMobileOnlyData(
      final boolean ccvPerformedAndFailed,
      final boolean ccvPerformed,
      final boolean cvmFallbackToSignatureAllowed,
      final boolean signatureSupported,
      final boolean cvmFallbackToNoCvmAllowed,
      final boolean noCvmRequired,
      final boolean cvmRequired
  ) {
    this.ccvPerformedAndFailed = ccvPerformedAndFailed;
    this.ccvPerformed = ccvPerformed;
    this.cvmFallbackToSignatureAllowed = cvmFallbackToSignatureAllowed;
    this.signatureSupported = signatureSupported;
    this.cvmFallbackToNoCvmAllowed = cvmFallbackToNoCvmAllowed;
    this.noCvmRequired = noCvmRequired;
    this.cvmRequired = cvmRequired;
  }

  /**
   * Private, so only code inside the class can create this all-false instance.
   */
  private CdCvmMobileOnlyData() {
    this(
        false,
        false,
        false,
        false,
        false,
        false,
        false
    );
  }

  @Override public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    // Any object that is not a CdCvmMobileOnlyData, including null, yields false.
    if (other instanceof CdCvmMobileOnlyData) {
      CdCvmMobileOnlyData cc = (CdCvmMobileOnlyData) other;
      return this.ccvPerformedAndFailed == cc.ccvPerformedAndFailed
          && this.ccvPerformed == cc.ccvPerformed
          && this.cvmFallbackToSignatureAllowed == cc.cvmFallbackToSignatureAllowed
          && this.signatureSupported == cc.signatureSupported
          && this.cvmFallbackToNoCvmAllowed == cc.cvmFallbackToNoCvmAllowed
          && this.noCvmRequired == cc.noCvmRequired
          && this.cvmRequired == cc.cvmRequired;
    } else {
      return false;
    }
  }

  @Override public int hashCode() {
    // Each flag contributes 0 or 1, and the running sum is multiplied by 31 before the next one is
    // added. For example, only ccvPerformedAndFailed set gives 31^6 = 887503681, and only
    // cvmRequired set gives 1. All seven set gives 917087137, which stays within int range.
    int n1 = 31 * (ccvPerformedAndFailed ? 1 : 0);
    int n2 = 31 * (n1 + (ccvPerformed ? 1 : 0));
    int n3 = 31 * (n2 + (cvmFallbackToSignatureAllowed ? 1 : 0));
    int n4 = 31 * (n3 + (signatureSupported ? 1 : 0));
    int n5 = 31 * (n4 + (cvmFallbackToNoCvmAllowed ? 1 : 0));
    int n6 = 31 * (n5 + (noCvmRequired ? 1 : 0));
    return n6 + (cvmRequired ? 1 : 0);
  }

  @Override public String toString() {
    // The labels differ from the field names by an is prefix, for example ccvPerformed is printed
    // as isCcvPerformed.
    return "CdCvmMobileOnlyData(isCcvPerformedAndFailed=" + this.ccvPerformedAndFailed
        + ", isCcvPerformed=" + this.ccvPerformed
        + ", isCvmFallbackToSignatureAllowed=" + this.cvmFallbackToSignatureAllowed
        + ", isSignatureSupported=" + this.signatureSupported
        + ", isCvmFallbackToNoCvmAllowed=" + this.cvmFallbackToNoCvmAllowed
        + ", isNoCvmRequired=" + this.noCvmRequired
        + ", isCvmRequired=" + this.cvmRequired
        + ")";
  }

}
