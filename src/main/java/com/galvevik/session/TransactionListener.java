package com.galvevik.session;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Told of a transaction's UI requests and outcome; finds the terminal's CA public keys. A step
 * tells it without the session (showUi, findPublicKey, sendOutcome), the kernel selection with
 * the session the transaction runs in; the session forms go to the plain ones unless overridden.
 */
public interface TransactionListener {
    default void showUi(UiRequest request) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " takes UI requests with their session");
    }

    default TerminalCAPublicKey findPublicKey(String rid, String caIndex) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " finds keys for a session");
    }

    default void sendOutcome(TransactionOutcome outcome) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " takes outcomes with their session");
    }

    default void onOutcome(TransactionSession session, TransactionOutcome outcome) {
        sendOutcome(outcome);
    }

    default void onUiRequest(TransactionSession session, UiRequest uiRequest) {
        showUi(uiRequest);
    }

    default TerminalCAPublicKey getCaPublicKey(TransactionSession session, String rid, String index) {
        return findPublicKey(rid, index);
    }

    default void onExtendedLoggingDataRequest(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> response) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " keeps no extended logging data");
    }

    default void onDataStorageRequest(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> response) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " keeps no data storage");
    }
}
