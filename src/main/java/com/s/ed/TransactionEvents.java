/*
 * Callbacks that carry no transaction: CA public key lookup by rid and index, UI requests, and the
 * final outcome.
 */
package com.s.ed;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

public interface TransactionEvents {

    TerminalCAPublicKey onCAPKeyRequest(String rid, String index);

    void onUiRequest(UiRequest uiRequest);

    void onComplete(TransactionOutcome transactionOutcome);
}
