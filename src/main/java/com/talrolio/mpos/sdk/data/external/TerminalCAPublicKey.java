package com.talrolio.mpos.sdk.data.external;

/**
 * A certification authority public key held by the terminal.
 */
public class TerminalCAPublicKey {
}
