package com.talrolio.mpos.sdk.transaction;

/**
 * A payment transaction as the app sees it.
 */
public interface Transaction {
}
