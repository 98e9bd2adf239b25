/*
 * Immutable value holder for the seven booleans that steer signature and no-CVM handling;
 * equality, hashing and text output all cover exactly those seven fields.
 */
package com.s.signature2;

public final class SignatureNoCvmData {
  public final boolean signatureRequired;
  public final boolean signatureSupported;
  public final boolean cvmFallbackToSignatureAllowed;
  public final boolean cdCvmSupported;
  public final boolean cvmFallbackToNoCvmAllowed;
  public final boolean noCvmRequired;
  public final boolean cdCvmPerformed;
  
  /**
   * Arguments are positional booleans, so swapping two compiles silently; callers such as
   * SignatureNoCvmDataBuilder must keep this order.
   */
  public SignatureNoCvmData(boolean signatureRequired, boolean signatureSupported, boolean cvmFallbackToSignatureAllowed, boolean cdCvmSupported, boolean cvmFallbackToNoCvmAllowed, boolean noCvmRequired, boolean cdCvmPerformed) {
    this.signatureRequired = signatureRequired;
    this.signatureSupported = signatureSupported;
    this.cvmFallbackToSignatureAllowed = cvmFallbackToSignatureAllowed;
    this.cdCvmSupported = cdCvmSupported;
    this.cvmFallbackToNoCvmAllowed = cvmFallbackToNoCvmAllowed;
    this.noCvmRequired = noCvmRequired;
    this.cdCvmPerformed = cdCvmPerformed;
  }
  
  private SignatureNoCvmData() {
    this(false, false, false, false, false, false, false);
  }
  
  @Override
  public final boolean equals(Object other) {
    // The same reference returns true at once; null or any other type fails instanceof and returns
    // false.
    if (this != other) {
      if (other instanceof SignatureNoCvmData) {
        SignatureNoCvmData data = (SignatureNoCvmData)other;
        // Every one of the seven fields must match; any single difference returns false.
        if (this.signatureRequired == data.signatureRequired && this.signatureSupported == data.signatureSupported && this.cvmFallbackToSignatureAllowed == data.cvmFallbackToSignatureAllowed && this.cdCvmSupported == data.cdCvmSupported && this.cvmFallbackToNoCvmAllowed == data.cvmFallbackToNoCvmAllowed && this.noCvmRequired == data.noCvmRequired && this.cdCvmPerformed == data.cdCvmPerformed) {
          return true;
        }
      }
      return false;
    } else {
      return true;
    }
  }
  
  @Override
  public final int hashCode() {
    // Each flag adds 1 or 0 after multiplying by 31: all false gives 0, all true gives 917087137,
    // which stays under the int limit, so no overflow occurs.
    int result = this.signatureRequired ? 1 : 0;
    result = result * 31 + (this.signatureSupported ? 1 : 0);
    result = result * 31 + (this.cvmFallbackToSignatureAllowed ? 1 : 0);
    result = result * 31 + (this.cdCvmSupported ? 1 : 0);
    result = result * 31 + (this.cvmFallbackToNoCvmAllowed ? 1 : 0);
    result = result * 31 + (this.noCvmRequired ? 1 : 0);
    result = result * 31 + (this.cdCvmPerformed ? 1 : 0);
    return result;
  }
  
  @Override
  public final String toString() {
    // Output uses the label SignatureAndNoCvmData and is-prefixed keys, so searches of logged text
    // must use those names.
    return "SignatureAndNoCvmData(isSignatureRequired=" + this.signatureRequired + ", isSignatureSupported=" + this.signatureSupported + ", isCvmFallbackToSignatureAllowed=" + this.cvmFallbackToSignatureAllowed + ", isCdCvmSupported=" + this.cdCvmSupported + ", isCvmFallbackToNoCvmAllowed=" + this.cvmFallbackToNoCvmAllowed + ", isNoCvmRequired=" + this.noCvmRequired + ", isCdCvmPerformed=" + this.cdCvmPerformed + ")";
  }
}
