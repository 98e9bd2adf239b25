/*
 * Receiver of transaction callbacks, implemented by TransactionListenerImpl. The UI, key and
 * completion calls carry the transaction; the data storage and extended logging requests instead
 * carry a Kotlin callback that receives the response.
 */
package com.s.ed;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TransactionListener {

    /**
     * onResult is a Kotlin Function1 returning Unit; the response is delivered by invoking it
     * rather than as a return value.
     */
    void onDataStorageRequest(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> onResult);

    void onUiRequest(InternalTransaction transaction, UiRequest uiRequest);

    void onExtendedLoggingDataRequest(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> onResult);

    TerminalCAPublicKey onCAPKeyRequest(InternalTransaction transaction, String rid, String index);

    void onComplete(InternalTransaction transaction, TransactionOutcome transactionOutcome);
}
