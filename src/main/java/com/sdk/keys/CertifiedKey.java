/*
 * Read-only view of a parsed key's exponent, modulus length, modulus and date.
 */
package com.sdk.keys;

public interface CertifiedKey {

    byte[] getExponent();

    int getModulusLength();

    byte[] getDate();

    byte[] getModulus();
}
