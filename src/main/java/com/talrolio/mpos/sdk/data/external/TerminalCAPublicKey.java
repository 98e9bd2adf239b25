package com.talrolio.mpos.sdk.data.external;

/**
 * A certification authority public key held by the terminal: its modulus and exponent in hex.
 */
public class TerminalCAPublicKey {
    public String publicKeyModulus;
    public String exponentInHex;

    public TerminalCAPublicKey() {
    }

    public TerminalCAPublicKey(String publicKeyModulus, String exponentInHex) {
        this.publicKeyModulus = publicKeyModulus;
        this.exponentInHex = exponentInHex;
    }
}
