/*
 * Runs StorageRequestStep with a host that keeps the response callback and a scheduler that
 * records each timeout delay. When fireAtOnce is set, the scheduler runs the timeout without
 * waiting. The test fires the timeout and checks the requested delay of 30 000 ms and the TIMEOUT
 * error. It then answers late and expects neither completion nor stored data storage.
 */
package com.s.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.lorlatec.transaction.StepContext;
import com.s.ed.TransactionListener;
import com.s.l.DefaultFlow;
import com.s.transaction.RuleCodes;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Test;

public class StorageRequestStepTest {

    /** Keeps the delay each timeout was asked for; runs it at once when fireAtOnce. */
    private final List<Long> delays = new ArrayList<>();
    /**
     * When true, scheduled timeouts run with zero delay, though the requested delay is still
     * recorded.
     */
    private boolean fireAtOnce;
    private final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1) {
        @Override
        public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
            delays.add(unit.toMillis(delay));
            return super.schedule(callable, fireAtOnce ? 0 : delay, unit);
        }
    };
    /**
     * The callback from the last onDataStorageRequest, used to answer after the timeout.
     */
    private Function1<? super DataStorageResponse, Unit> answer;
    private boolean completed;

    /** The host keeps the callback of the request it gets, to answer later. */
    private final TransactionListener host = (TransactionListener) java.lang.reflect.Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {TransactionListener.class}, (proxy, method, args) -> {
                if (method.getName().equals("onDataStorageRequest")) {
                    // The second argument of onDataStorageRequest is the callback.
                    answer = (Function1<? super DataStorageResponse, Unit>) args[1];
                }
                return null;
            });

    private StepContext<Object> start() {
        StepContext<Object> context = new StepContext<>(null,
                new ProcessingData(Collections.emptyList(), Collections.emptyList()), host, scheduler);
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new StorageRequestStep());
        flow.lift((subscriber, value) -> completed = true);
        flow.begin(context);
        return context;
    }

    @After
    public void stop() {
        // Stops the scheduler's thread after each test.
        scheduler.shutdownNow();
    }

    @Test
    public void noAnswerWithinTheLimitEndsWithTimeoutAndALateAnswerIsIgnored() throws Exception {
        fireAtOnce = true;
        StepContext<Object> context = start();
        // By default ScheduledThreadPoolExecutor still runs delayed tasks already queued after
        // shutdown. So the zero-delay timeout runs, and awaitTermination waits up to five seconds
        // for it.
        scheduler.shutdown();
        scheduler.awaitTermination(5, TimeUnit.SECONDS);

        // The step asked for a 30 000 ms timeout, that is 30 seconds.
        assertEquals(Long.valueOf(30_000L), delays.get(0));
        assertEquals(RuleCodes.TIMEOUT, context.getError().getFirst());
        // The answer arrives after the timeout, so the handler after the step must not run and no
        // data storage is stored.
        answer.invoke(new DataStorageResponse(new DataStorage(null)));
        assertFalse(completed);
        assertNull(context.processingData().dataStorage);
    }
}
