/*
 * Gives tests a transaction context, a listener and a job source that work without a card reader.
 * The context is a dynamic proxy that logs every method name into calls and answers from the
 * mutable data and active fields, so a test can swap the processing data or flip the active flag
 * between calls. The listener keeps only the outcomes. The job source runs each body synchronously
 * and passes its result or its exception to the matching callback.
 */
package com.galvevik.transaction;

import com.galvevik.session.TransactionContext;
import com.galvevik.session.TransactionListener;
import com.s.do_.JobHandle;
import com.s.do_.JobSource;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Test context: records its calls; answers processing data, its TLV and whether it is active. */
final class Contexts {
    /**
     * This field is not final, so a test can replace it; the proxy reads it on each call and
     * answers with whichever object it holds then.
     */
    ProcessingData data = new ProcessingData(new ArrayList<>(), new ArrayList<>());
    final List<String> calls = new ArrayList<>();
    final List<TransactionOutcome> outcomes = new ArrayList<>();
    boolean active;

    final TransactionContext context = (TransactionContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[]{TransactionContext.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                switch (method.getName()) {
                    case "isActive": return active;
                    case "getProcessingData": return data;
                    // Each getTlv call returns a new 9F26 tag with bytes 01 02, whatever is asked
                    // for; OutcomeDispatcherTest expects this tag as the data record.
                    case "getTlv": return new Tlv("9F26", new byte[]{1, 2});
                    case "isTearingRecoverySupported": return false;
                    // Any other method returns null, which suits void methods; an unlisted method
                    // with a primitive return type would get a NullPointerException from the
                    // proxy.
                    default: return null;
                }
            });

    final TransactionListener listener = new TransactionListener() {
        public void showUi(UiRequest request) { }
        public TerminalCAPublicKey findPublicKey(String rid, String caIndex) { return null; }
        // Only outcomes are kept: UI requests are dropped, and every key lookup finds nothing.
        public void sendOutcome(TransactionOutcome outcome) { outcomes.add(outcome); }
    };

    /** Runs each job at once, on the caller's thread. */
    final JobSource jobs = new JobSource() {
        public <R> JobHandle<R> getJob(long registryKey) {
            return new JobHandle<R>() {
                public void cancel() { }
                public void execute(Function0<? extends R> body, Function1<? super R, Unit> onResult, Function1<? super Throwable, Unit> onError) {
                    R result;
                    try {
                        result = body.invoke();
                    } catch (Throwable e) {
                        // Any Throwable from the body, errors included, goes to onError, and the
                        // early return keeps onResult from running.
                        onError.invoke(e);
                        return;
                    }
                    // A null onResult means the caller wants no result, so the value is dropped.
                    if (onResult != null) onResult.invoke(result);
                }
            };
        }
        public void reset() { }
    };
}
