/*
 * Forwards every listener callback to one TransactionHandler method each. The transaction and its
 * UI, key and completion events pass straight through, while the data storage and extended logging
 * requests go to the handler's processing methods together with their result callbacks.
 */
package com.s.ed;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.TransactionHandler;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransactionListenerImpl implements TransactionListener {

    private final TransactionHandler handler;

    public TransactionListenerImpl(TransactionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onComplete(InternalTransaction transaction, TransactionOutcome transactionOutcome) {
        this.handler.onComplete(transaction, transactionOutcome);
    }

    @Override
    public final void onUiRequest(InternalTransaction transaction, UiRequest uiRequest) {
        // The handler's method is spelled onUIRequest, with UI capitalised, unlike the listener's
        // onUiRequest.
        this.handler.onUIRequest(transaction, uiRequest);
    }

    @Override
    public final TerminalCAPublicKey onCAPKeyRequest(InternalTransaction transaction, String rid, String index) {
        // The handler's key is returned unchanged, null included.
        return this.handler.onCAPKeyRequest(transaction, rid, index);
    }

    @Override
    public final void onDataStorageRequest(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> onResult) {
        // onResult is handed to the handler untouched, so the response reaches the caller only
        // when the handler invokes it.
        this.handler.onDataStorageProcessingRequest(request, onResult);
    }

    @Override
    public final void onExtendedLoggingDataRequest(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> onResult) {
        this.handler.onExtendedLoggingDataProcessingRequest(request, onResult);
    }
}
