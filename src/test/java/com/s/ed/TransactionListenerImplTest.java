/*
 * Checks that transaction callbacks pass from a TransactionEventForwarder through
 * TransactionListenerImpl to an application TransactionHandler, and that storage and logging
 * requests get their replies from that handler. The handler stub records what it receives in seen.
 * It answers key requests for one fixed rid and index, and it replies to both processing requests
 * at once through the callback it is given.
 */
package com.s.ed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.Transaction;
import com.talrolio.mpos.sdk.transaction.TransactionHandler;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class TransactionListenerImplTest {
    /**
     * Filled by the handler in call order; the first test compares its whole content.
     */
    final List<Object> seen = new ArrayList<>();
    final TerminalCAPublicKey key = new TerminalCAPublicKey();

    final TransactionHandler app = new TransactionHandler() {
        @Override public void onComplete(Transaction transaction, TransactionOutcome outcome) { seen.add(transaction); seen.add(outcome); }
        @Override public void onUIRequest(Transaction transaction, UiRequest uiRequest) { seen.add(uiRequest); }
        // Only rid "A000000004" with index "F1" yields the key; any other pair gets null.
        @Override public TerminalCAPublicKey onCAPKeyRequest(Transaction transaction, String rid, String index) {
            return "A000000004".equals(rid) && "F1".equals(index) ? key : null;
        }
        // Replies before returning, so the caller's callback has already run when this call ends.
        @Override public void onDataStorageProcessingRequest(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> onResult) {
            onResult.invoke(new DataStorageResponse());
        }
        @Override public void onExtendedLoggingDataProcessingRequest(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> onResult) {
            onResult.invoke(new ExtendedLoggingDataResponse());
        }
    };

    @Test
    public void transactionEventsReachTheAppHandler() {
        // A proxy whose invocation handler answers every call with null; the test only passes it
        // along.
        InternalTransaction transaction = (InternalTransaction) Proxy.newProxyInstance(InternalTransaction.class.getClassLoader(),
                new Class<?>[] {InternalTransaction.class}, (proxy, method, args) -> null);
        TransactionListener listener = new TransactionListenerImpl(app);
        TransactionEvents events = new TransactionEventForwarder(transaction, listener, null);
        TransactionOutcome outcome = new TransactionOutcome();
        UiRequest ui = new UiRequest();

        events.onUiRequest(ui);
        events.onComplete(outcome);

        // The UI request comes first because it was raised first; onComplete then adds the
        // forwarder's transaction followed by the outcome.
        assertEquals(List.of(ui, transaction, outcome), seen);
        // The key request reaches the handler with the matching rid and index, so the very same
        // key instance comes back.
        assertSame(key, events.onCAPKeyRequest("A000000004", "F1"));
    }

    @Test
    public void storageAndLoggingRepliesComeFromTheHandler() {
        TransactionListener listener = new TransactionListenerImpl(app);
        List<Object> replies = new ArrayList<>();

        // Each callback adds the reply it receives and returns Unit.INSTANCE, the value a Kotlin
        // function type expects when implemented from Java.
        listener.onDataStorageRequest(new DataStorageRequest(), reply -> { replies.add(reply); return Unit.INSTANCE; });
        listener.onExtendedLoggingDataRequest(new ExtendedLoggingDataRequest(), reply -> { replies.add(reply); return Unit.INSTANCE; });

        // One reply per request shows that the listener passed both callbacks to the handler,
        // which invoked each of them once.
        assertEquals(2, replies.size());
    }
}
