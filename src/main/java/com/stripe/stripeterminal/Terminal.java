/*
 * Keeps one process-wide Terminal, created by init, and runs reader and payment work off the
 * caller's thread. connectReader, retrievePaymentIntent, processPaymentIntent and disconnectReader
 * queue on a single worker thread, so they run one at a time in call order; each discovery runs on
 * its own daemon thread instead. connectReader must succeed before a payment, because it sets both
 * connectedReader, which requireReader checks, and the session that ApiClient attaches to later
 * requests. Discovery and payment return an Operation, whose lock and flags decide whether a
 * cancel wins against completion or against the start of processing.
 */
package com.stripe.stripeterminal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.stripeterminal.external.callable.Callback;
import com.stripe.stripeterminal.external.callable.Cancelable;
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback;
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;
import com.stripe.stripeterminal.external.callable.DiscoveryListener;
import com.stripe.stripeterminal.external.callable.OfflineListener;
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback;
import com.stripe.stripeterminal.external.callable.ReaderCallback;
import com.stripe.stripeterminal.external.callable.TerminalListener;
import com.stripe.stripeterminal.external.models.CollectPaymentIntentConfiguration;
import com.stripe.stripeterminal.external.models.ConfirmPaymentIntentConfiguration;
import com.stripe.stripeterminal.external.models.ConnectionConfiguration;
import com.stripe.stripeterminal.external.models.ConnectionStatus;
import com.stripe.stripeterminal.external.models.ConnectionTokenException;
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration;
import com.stripe.stripeterminal.external.models.PaymentIntent;
import com.stripe.stripeterminal.external.models.PaymentStatus;
import com.stripe.stripeterminal.external.models.Reader;
import com.stripe.stripeterminal.external.models.TerminalException;
import com.stripe.stripeterminal.log.LogLevel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import standin.devices.CardReaderDevices;

/**
 * The one Terminal of the process: discovers readers, connects one at a location, and takes payments
 * with it against the backend. Work runs off the main thread; every callback and listener is called on
 * the main thread.
 */
public final class Terminal {
    /**
     * Guarded by the class lock, because init, getInstance and isInitialized are all static
     * synchronized.
     */
    private static Terminal instance;

    private final ConnectionTokenProvider tokenProvider;
    private final TerminalListener listener;
    /**
     * Owns the session token, which is set and read only from the worker thread.
     */
    private final ApiClient api = new ApiClient();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /**
     * With one thread, queued tasks never overlap, and the daemon thread does not keep the process
     * alive.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(Terminal::daemon);
    /**
     * Written on the worker and read by any caller of getConnectedReader, hence volatile.
     */
    private volatile Reader connectedReader;

    private Terminal(ConnectionTokenProvider tokenProvider, TerminalListener listener) {
        this.tokenProvider = tokenProvider;
        this.listener = listener;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    /** Sets up the Terminal once; later calls keep the first listeners and token provider. */
    public static synchronized void init(
        Context context,
        LogLevel logLevel,
        ConnectionTokenProvider tokenProvider,
        TerminalListener listener,
        OfflineListener offlineListener
    ) throws TerminalException {
        // Checked before the instance test, so a repeat init still throws if the delegate never
        // ran.
        if (TerminalApplicationDelegate.getApplication() == null) {
            throw new TerminalException("TerminalApplicationDelegate.onCreate must run in Application.onCreate first.");
        }
        if (instance == null) {
            instance = new Terminal(tokenProvider, listener);
        }
    }

    public static synchronized Terminal getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Terminal.init must be called first.");
        }
        return instance;
    }

    public Reader getConnectedReader() {
        return connectedReader;
    }

    /** Reports the readers found, each time the list changes, until cancelled or timed out. */
    public Cancelable discoverReaders(
        DiscoveryConfiguration configuration,
        DiscoveryListener discoveryListener,
        Callback callback
    ) {
        Operation operation = new Operation();
        // Only Bluetooth discovery has a timeout; Tap to Pay gets 0, which means no deadline.
        int timeout = configuration instanceof DiscoveryConfiguration.BluetoothDiscoveryConfiguration
            ? ((DiscoveryConfiguration.BluetoothDiscoveryConfiguration) configuration).getTimeout() : 0;
        // Converts seconds to an absolute time: a timeout of 15 at time T gives T + 15000 ms, and
        // 1000L keeps the product in long. A value of 0 or less gives Long.MAX_VALUE, so only a
        // cancel or an error ends the loop.
        long deadline = timeout > 0 ? System.currentTimeMillis() + timeout * 1000L : Long.MAX_VALUE;
        // Runs on a new daemon thread rather than the worker, so discovery does not hold up queued
        // connect or payment tasks.
        daemon(() -> {
            // Starts as null, so the first scan is always reported, even when it is empty.
            List<String> reported = null;
            try {
                while (!operation.cancelRequested && System.currentTimeMillis() < deadline) {
                    List<Reader> readers = findReaders(configuration);
                    List<String> serials = new ArrayList<>();
                    for (Reader reader : readers) {
                        serials.add(reader.getSerialNumber());
                    }
                    // Compares serials in order, so the same readers in a different order count as
                    // a change and are reported again.
                    if (!serials.equals(reported)) {
                        reported = serials;
                        // findReaders returns a new list each pass, so the posted lambda holds a
                        // list that no later scan alters.
                        mainThread.post(() -> discoveryListener.onUpdateDiscoveredReaders(readers));
                    }
                    // Polls roughly every 100 ms plus scan time. An interrupt ends discovery
                    // through the catch below.
                    Thread.sleep(100);
                }
                // After a cancel, the discovery callback gets a failure, posted after the cancel
                // callback's success.
                if (operation.cancelRequested) {
                    throw new TerminalException("Reader discovery was canceled.");
                }
                // Reached when the deadline passes, so a timed-out discovery reports success.
                finish(operation, callback::onSuccess);
            } catch (TerminalException exception) {
                finish(operation, () -> callback.onFailure(exception));
            } catch (InterruptedException exception) {
                finish(operation, () -> callback.onFailure(new TerminalException("Reader discovery stopped.")));
            }
        }).start();
        return operation;
    }

    /** Fetches a connection token, presents it to the backend for the location, and connects the reader. */
    public void connectReader(Reader reader, ConnectionConfiguration configuration, ReaderCallback callback) {
        worker.execute(() -> {
            setConnectionStatus(ConnectionStatus.CONNECTING);
            try {
                String token = fetchConnectionToken();
                // Clears the old session first, so the session request goes out without an
                // Authorization header.
                api.setSession(null);
                JSONObject session = api.post("/v1/terminal/sessions", "connection_token", token,
                    "location", configuration.getLocationId(), "reader_serial", reader.getSerialNumber());
                api.setSession(session.optString("session"));
                connectedReader = reader;
                setConnectionStatus(ConnectionStatus.CONNECTED);
                mainThread.post(() -> callback.onSuccess(reader));
            } catch (TerminalException exception) {
                // Any failure, including a token timeout, also drops a reader that was connected
                // earlier.
                connectedReader = null;
                setConnectionStatus(ConnectionStatus.NOT_CONNECTED);
                mainThread.post(() -> callback.onFailure(exception));
            }
        });
    }

    public void retrievePaymentIntent(String clientSecret, PaymentIntentCallback callback) {
        worker.execute(() -> {
            try {
                // Needs a connected reader even though only the backend is asked.
                requireReader();
                PaymentIntent paymentIntent = new PaymentIntent(
                    api.get("/v1/terminal/payment_intents", "client_secret", clientSecret));
                mainThread.post(() -> callback.onSuccess(paymentIntent));
            } catch (TerminalException exception) {
                mainThread.post(() -> callback.onFailure(exception));
            }
        });
    }

    /** Collects a card on the connected reader, then confirms the payment with the backend. */
    public Cancelable processPaymentIntent(
        PaymentIntent paymentIntent,
        CollectPaymentIntentConfiguration collectConfiguration,
        ConfirmPaymentIntentConfiguration confirmConfiguration,
        PaymentIntentCallback callback
    ) {
        Operation operation = new Operation();
        worker.execute(() -> {
            try {
                requireReader();
                setPaymentStatus(PaymentStatus.WAITING_FOR_INPUT);
                // Other queued worker tasks, such as disconnectReader, wait until this call
                // returns. The lambda hands the cancel flag to the reader.
                String card = CardReaderDevices.readCard(() -> operation.cancelRequested);
                // startProcessing takes the Operation lock. A cancel that came earlier fails the
                // payment here, and a later one is refused. A null card also counts as canceled.
                if (card == null || !operation.startProcessing()) {
                    throw new TerminalException("The payment was canceled.");
                }
                setPaymentStatus(PaymentStatus.PROCESSING);
                // The card number and amount go as form fields; the amount is sent as text, so
                // 1099 becomes "1099".
                PaymentIntent confirmed = new PaymentIntent(api.post(
                    "/v1/terminal/payment_intents/" + paymentIntent.getId() + "/confirm",
                    "client_secret", paymentIntent.getClientSecret(),
                    "card_number", card,
                    "amount", String.valueOf(paymentIntent.getAmount())));
                finish(operation, () -> callback.onSuccess(confirmed));
            } catch (TerminalException exception) {
                finish(operation, () -> callback.onFailure(exception));
            } catch (InterruptedException exception) {
                finish(operation, () -> callback.onFailure(new TerminalException("The payment stopped.")));
            } finally {
                // Runs on every path, including a failure before any card is read. It runs after
                // finish has posted the result, so READY reaches the listener after the callback.
                setPaymentStatus(PaymentStatus.READY);
            }
        });
        return operation;
    }

    public void disconnectReader(Callback callback) {
        worker.execute(() -> {
            // Runs on the worker, so it waits behind a payment in progress and cannot cut it
            // short.
            if (connectedReader == null) {
                mainThread.post(() -> callback.onFailure(new TerminalException("No reader is connected.")));
                return;
            }
            connectedReader = null;
            // Later backend calls go without a bearer token until the next connect.
            api.setSession(null);
            setConnectionStatus(ConnectionStatus.NOT_CONNECTED);
            mainThread.post(callback::onSuccess);
        });
    }

    private List<Reader> findReaders(DiscoveryConfiguration configuration) throws TerminalException {
        List<Reader> readers = new ArrayList<>();
        boolean tapToPay = configuration instanceof DiscoveryConfiguration.TapToPayDiscoveryConfiguration;
        // Simulated mode returns one fixed reader per kind without using any device.
        if (configuration.isSimulated()) {
            readers.add(tapToPay
                ? new Reader("SIMULATOR-TTP", "Simulated Tap to Pay reader")
                : new Reader("SIMULATOR-BT", "Simulated Bluetooth reader"));
        } else if (tapToPay) {
            CardReaderDevices.Device nfc = CardReaderDevices.nfc();
            if (nfc == null) {
                throw new TerminalException("This device has no NFC reader for Tap to Pay.");
            }
            readers.add(new Reader(nfc.serialNumber, nfc.label));
        } else {
            // An empty scan yields an empty list, not an error.
            for (CardReaderDevices.Device device : CardReaderDevices.scanBluetooth()) {
                readers.add(new Reader(device.serialNumber, device.label));
            }
        }
        return readers;
    }

    private String fetchConnectionToken() throws TerminalException {
        // Turns the provider's callback into a blocking wait on the worker, and the future can be
        // completed from any thread.
        CompletableFuture<String> token = new CompletableFuture<>();
        tokenProvider.fetchConnectionToken(new ConnectionTokenCallback() {
            @Override
            public void onSuccess(String value) {
                token.complete(value);
            }

            @Override
            public void onFailure(ConnectionTokenException exception) {
                token.completeExceptionally(exception);
            }
        });
        try {
            // Waits at most 30 seconds, and the worker runs nothing else during that time.
            return token.get(30, TimeUnit.SECONDS);
        } catch (ExecutionException exception) {
            // Unwraps the provider's ConnectionTokenException so that its own message reaches the
            // caller.
            throw new TerminalException(exception.getCause().getMessage(), exception.getCause());
        } catch (InterruptedException | TimeoutException exception) {
            // If the provider answers after the timeout, no one reads the future, so the token is
            // dropped.
            throw new TerminalException("No connection token was supplied.", exception);
        }
    }

    private void requireReader() throws TerminalException {
        if (connectedReader == null) {
            throw new TerminalException("No reader is connected.");
        }
    }

    private void setConnectionStatus(ConnectionStatus status) {
        // No status is stored; the posted listener call is the only record of it.
        mainThread.post(() -> listener.onConnectionStatusChange(status));
    }

    private void setPaymentStatus(PaymentStatus status) {
        mainThread.post(() -> listener.onPaymentStatusChange(status));
    }

    /** Marks the operation completed, then delivers its result on the main thread. */
    private void finish(Operation operation, Runnable result) {
        // Setting completed under the Operation lock means a concurrent cancel sees either the old
        // state and succeeds, or completed and fails.
        synchronized (operation) {
            operation.completed = true;
        }
        // Posted after the flag is set, so isCompleted already returns true when the result
        // callback runs.
        mainThread.post(result);
    }

    /**
     * Also serves as the worker's ThreadFactory through Terminal::daemon, and every thread it
     * makes is named terminal.
     */
    private static Thread daemon(Runnable work) {
        Thread thread = new Thread(work, "terminal");
        thread.setDaemon(true);
        return thread;
    }

    /** A discovery or a payment that can be cancelled until it completes (a payment, until it is processing). */
    private final class Operation implements Cancelable {
        /**
         * Volatile because the work thread polls it without taking the lock.
         */
        volatile boolean cancelRequested;
        /**
         * Written in finish under this object's lock and read in the synchronized methods.
         */
        boolean completed;
        private boolean processing;

        synchronized boolean startProcessing() {
            // Fails if a cancel has already arrived. Once it returns true, cancel always refuses.
            processing = !cancelRequested;
            return processing;
        }

        @Override
        public synchronized boolean isCompleted() {
            return completed;
        }

        @Override
        public synchronized void cancel(Callback callback) {
            // A refused cancel still calls back, on the main thread, with a failure, and the work
            // goes on.
            if (completed || processing) {
                mainThread.post(() -> callback.onFailure(new TerminalException("The operation can no longer be canceled.")));
                return;
            }
            // Only sets the flag. The running loop or card read must notice it, and the work's own
            // callback reports the outcome later.
            cancelRequested = true;
            mainThread.post(callback::onSuccess);
        }
    }
}
