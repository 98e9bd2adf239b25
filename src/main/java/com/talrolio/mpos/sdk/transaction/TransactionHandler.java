/*
 * Callback interface the app implements. Two notifications carry the Transaction, the key lookup
 * returns its answer directly, and the data storage and extended logging requests answer through a
 * callback.
 */
package com.talrolio.mpos.sdk.transaction;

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
 * The app's handler of a transaction's events and requests.
 */
public interface TransactionHandler {
    /**
     * Delivers the final result; its type and parameters come in the TransactionOutcome.
     */
    void onComplete(Transaction transaction, TransactionOutcome outcome);

    void onUIRequest(Transaction transaction, UiRequest uiRequest);

    /** The key for the RID and index, or null when the app has none. */
    TerminalCAPublicKey onCAPKeyRequest(Transaction transaction, String rid, String index);

    /**
     * The response goes back by invoking onResult, not by returning, so the app may answer later.
     */
    void onDataStorageProcessingRequest(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> onResult);

    void onExtendedLoggingDataProcessingRequest(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> onResult);
}
