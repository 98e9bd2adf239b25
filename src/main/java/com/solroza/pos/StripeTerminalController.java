/*
 * Drives the Stripe Terminal SDK for the plugin: lazy SDK setup, reader discovery with a picker
 * dialog, connection, payment collection, cancellation and disconnect. connect stores the pending
 * call, reader type and location, discovery updates feed presentReaderPicker, and the chosen
 * reader goes to connectReader, which settles the stored connectCall. readerConnected decides
 * whether payments are allowed and is cleared by the SDK's connection status listener. The token
 * provider holds one connection token that the SDK can take only once, so each connect must bring
 * a new token.
 */
package com.solroza.pos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.callable.Callback;
import com.stripe.stripeterminal.external.callable.Cancelable;
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback;
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;
import com.stripe.stripeterminal.external.callable.DiscoveryListener;
import com.stripe.stripeterminal.external.callable.MobileReaderListener;
import com.stripe.stripeterminal.external.callable.OfflineListener;
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback;
import com.stripe.stripeterminal.external.callable.ReaderCallback;
import com.stripe.stripeterminal.external.callable.TapToPayReaderListener;
import com.stripe.stripeterminal.external.callable.TerminalListener;
import com.stripe.stripeterminal.external.models.CollectPaymentIntentConfiguration;
import com.stripe.stripeterminal.external.models.ConfirmPaymentIntentConfiguration;
import com.stripe.stripeterminal.external.models.ConnectionConfiguration;
import com.stripe.stripeterminal.external.models.ConnectionStatus;
import com.stripe.stripeterminal.external.models.ConnectionTokenException;
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration;
import com.stripe.stripeterminal.external.models.OfflineStatus;
import com.stripe.stripeterminal.external.models.PaymentIntent;
import com.stripe.stripeterminal.external.models.PaymentStatus;
import com.stripe.stripeterminal.external.models.Reader;
import com.stripe.stripeterminal.external.models.TerminalException;
import com.stripe.stripeterminal.log.LogLevel;

import java.util.ArrayList;
import java.util.List;

public final class StripeTerminalController {

    private final Activity activity;
    /**
     * Handed to Terminal.init on the first connect, so later connects refill this same instance
     * with their token.
     */
    private final OneTimeConnectionTokenProvider tokenProvider = new OneTimeConnectionTokenProvider();
    /**
     * Handle for the running discovery; null when none has started or after cancelDiscovery.
     */
    private Cancelable discoveryCancelable;
    /**
     * Set while a payment is being collected and cleared when it ends; cancelPayment reads it.
     */
    private Cancelable paymentCancelable;
    /**
     * The connect call that the picker, the connection result or a discovery failure settles; each
     * new connect replaces it.
     */
    private PluginCall connectCall;
    private String requestedLocationId;
    private String requestedReaderType;
    /**
     * Limits the picker to one dialog per connect attempt, since discovery reports reader updates
     * repeatedly.
     */
    private boolean readerSelectionPresented;
    /**
     * Set on a successful connection and cleared by disconnect, a failed connection or any
     * connection status other than CONNECTED.
     */
    private boolean readerConnected;

    public StripeTerminalController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Checks reader type and location, stores the attempt, sets up the SDK, then reuses an already
     * connected reader or starts discovery. For example, readerType "usb" is rejected at once, and
     * "bluetooth" with an empty location is rejected before the token is stored.
     */
    public void connect(String connectionToken, String readerType, String locationId, PluginCall call) {
        if (!"tap".equals(readerType) && !"bluetooth".equals(readerType)) {
            call.reject("Choose either Tap to Pay or a Bluetooth Stripe reader.");
            return;
        }
        if (TextUtils.isEmpty(locationId)) {
            call.reject("A Stripe Terminal location ID is required to connect a Stripe reader.");
            return;
        }

        // Stored before SDK setup because Terminal.init takes this provider and the later
        // callbacks read these fields.
        tokenProvider.setConnectionToken(connectionToken);
        requestedReaderType = readerType;
        requestedLocationId = locationId;
        connectCall = call;
        // Reset so this attempt can show its own picker.
        readerSelectionPresented = false;
        try {
            initializeTerminal();
        } catch (IllegalStateException exception) {
            // initializeTerminal wraps SDK setup failures in IllegalStateException, so its message
            // is what the caller sees.
            call.reject(exception.getMessage(), exception);
            return;
        }

        // An already connected reader is reported without discovery, and the result's readerType
        // is the one requested now.
        Reader connectedReader = Terminal.getInstance().getConnectedReader();
        if (connectedReader != null) {
            readerConnected = true;
            resolveConnection(call, connectedReader);
            return;
        }

        // Only one discovery runs at a time, so any earlier one is cancelled before a new one
        // starts.
        cancelDiscovery();
        // Tap to Pay discovery is simulated in debuggable builds.
        DiscoveryConfiguration discoveryConfiguration = "tap".equals(readerType)
            ? new DiscoveryConfiguration.TapToPayDiscoveryConfiguration((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            : new DiscoveryConfiguration.BluetoothDiscoveryConfiguration(0, false);
        // The handle is kept so cancelDiscovery, a later connect or disconnect can stop this
        // discovery.
        discoveryCancelable = Terminal.getInstance().discoverReaders(
            discoveryConfiguration,
            new DiscoveryListener() {
                @Override
                public void onUpdateDiscoveredReaders(List<Reader> readers) {
                    // Called on every update; presentReaderPicker ignores empty lists and all
                    // updates after its first dialog.
                    presentReaderPicker(readers);
                }
            },
            new Callback() {
                // Success needs no action, because the picker and the connection result settle the
                // call.
                @Override
                public void onSuccess() {}

                @Override
                public void onFailure(TerminalException exception) {
                    // Once the picker is up, the dialog or the connection result settles the call,
                    // so a later discovery failure is ignored, and an older discovery's failure (a
                    // cancel is reported as one) never rejects a newer connect.
                    if (!readerSelectionPresented && connectCall == call) {
                        connectCall.reject(exception.getErrorMessage(), exception);
                    }
                }
            }
        );
    }

    public void processPayment(String clientSecret, PluginCall call) {
        // The flag is checked first, so when Terminal was never set up, readerConnected is false
        // and getInstance is not reached.
        if (!readerConnected || Terminal.getInstance().getConnectedReader() == null) {
            call.reject("Connect a Stripe reader before taking payment.");
            return;
        }

        // Looks up the intent by its client secret, then collects and confirms it in one
        // processPaymentIntent step with default configurations.
        Terminal.getInstance().retrievePaymentIntent(
            clientSecret,
            new PaymentIntentCallback() {
                @Override
                public void onSuccess(PaymentIntent paymentIntent) {
                    // Stored so cancelPayment can stop collection, and cleared on both outcomes.
                    paymentCancelable = Terminal.getInstance().processPaymentIntent(
                        paymentIntent,
                        new CollectPaymentIntentConfiguration.Builder().build(),
                        new ConfirmPaymentIntentConfiguration.Builder().build(),
                        new PaymentIntentCallback() {
                            @Override
                            public void onSuccess(PaymentIntent completedPaymentIntent) {
                                paymentCancelable = null;
                                JSObject result = new JSObject();
                                result.put("paymentIntentId", completedPaymentIntent.getId());
                                // Only the intent ID is returned to the web layer.
                                call.resolve(result);
                            }

                            @Override
                            public void onFailure(TerminalException exception) {
                                paymentCancelable = null;
                                call.reject(exception.getErrorMessage(), exception);
                            }
                        }
                    );
                }

                @Override
                public void onFailure(TerminalException exception) {
                    // Lookup failed before any collection started, so paymentCancelable is left as
                    // it is.
                    call.reject(exception.getErrorMessage(), exception);
                }
            }
        );
    }

    public void cancelPayment(PluginCall call) {
        // Nothing to cancel counts as success, including a payment that has already finished.
        if (paymentCancelable == null || paymentCancelable.isCompleted()) {
            call.resolve();
            return;
        }
        // Resolves only after the SDK reports the cancel as done.
        paymentCancelable.cancel(new Callback() {
            @Override
            public void onSuccess() {
                call.resolve();
            }

            @Override
            public void onFailure(TerminalException exception) {
                call.reject(exception.getErrorMessage(), exception);
            }
        });
    }

    public void disconnect(PluginCall call) {
        // Discovery is stopped even when no reader is connected.
        cancelDiscovery();
        // Having nothing connected, Terminal not set up yet included, counts as a successful disconnect.
        if (!Terminal.isInitialized() || Terminal.getInstance().getConnectedReader() == null) {
            readerConnected = false;
            call.resolve();
            return;
        }
        // readerConnected is cleared only once the SDK reports the disconnect; on failure it keeps
        // its value.
        Terminal.getInstance().disconnectReader(new Callback() {
            @Override
            public void onSuccess() {
                readerConnected = false;
                call.resolve();
            }

            @Override
            public void onFailure(TerminalException exception) {
                call.reject(exception.getErrorMessage(), exception);
            }
        });
    }

    private void initializeTerminal() {
        // Runs once per process, so later connects keep the listeners and token provider from the
        // first setup.
        if (Terminal.isInitialized()) {
            return;
        }
        try {
            Terminal.init(
                activity.getApplicationContext(),
                LogLevel.INFO,
                tokenProvider,
                new TerminalListener() {
                    @Override
                    public void onConnectionStatusChange(ConnectionStatus status) {
                        // Any state other than CONNECTED blocks payments until a later connect
                        // succeeds.
                        if (status != ConnectionStatus.CONNECTED) {
                            readerConnected = false;
                        }
                    }

                    @Override
                    public void onPaymentStatusChange(PaymentStatus status) {}
                },
                new OfflineListener() {
                    @Override
                    public void onOfflineStatusChange(OfflineStatus offlineStatus) {}

                    @Override
                    public void onPaymentIntentForwarded(
                        PaymentIntent paymentIntent,
                        TerminalException exception
                    ) {}

                    @Override
                    public void onForwardingFailure(TerminalException exception) {}
                }
            );
        } catch (TerminalException exception) {
            // Rethrown unchecked so connect can reject with this message.
            throw new IllegalStateException("Stripe Terminal could not initialize.", exception);
        }
    }

    private void presentReaderPicker(List<Reader> readers) {
        // Empty updates wait for a later one, and after the first dialog all updates are ignored
        // until the next connect resets the flag.
        if (readers.isEmpty() || readerSelectionPresented) {
            return;
        }
        readerSelectionPresented = true;
        // Copied so the dialog's item index keeps pointing at the reader whose label it shows.
        List<Reader> choices = new ArrayList<>(readers);
        String[] labels = new String[choices.size()];
        for (int i = 0; i < choices.size(); i++) {
            Reader reader = choices.get(i);
            // Uses the label, then the serial number, then fixed text; a reader with no label and
            // serial "A1" is shown as "A1".
            labels[i] = !TextUtils.isEmpty(reader.getLabel())
                ? reader.getLabel()
                : !TextUtils.isEmpty(reader.getSerialNumber()) ? reader.getSerialNumber() : "Stripe reader";
        }

        // The dialog is built and shown on the UI thread, and dismissing it without a choice
        // rejects the pending connect.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
            .setTitle("Choose Stripe reader")
            .setItems(labels, (dialog, which) -> {
                // The discovery failure this cancel may cause is ignored, because
                // readerSelectionPresented is already true.
                cancelDiscovery();
                connectReader(choices.get(which));
            })
            .setOnCancelListener(dialog -> rejectConnection("Reader selection was cancelled."))
            .show());
    }

    private void connectReader(Reader reader) {
        // The configuration type follows the reader type stored by connect, and both kinds use the
        // stored location ID.
        ConnectionConfiguration configuration = "tap".equals(requestedReaderType)
            ? new ConnectionConfiguration.TapToPayConnectionConfiguration(
                requestedLocationId,
                true,
                new TapToPayReaderListener() {}
            )
            : new ConnectionConfiguration.BluetoothConnectionConfiguration(
                requestedLocationId,
                true,
                new MobileReaderListener() {}
            );
        Terminal.getInstance().connectReader(
            reader,
            configuration,
            new ReaderCallback() {
                @Override
                public void onSuccess(Reader connectedReader) {
                    readerConnected = true;
                    // Resolves whichever connect call is current, since each new connect replaces
                    // connectCall.
                    resolveConnection(connectCall, connectedReader);
                }

                @Override
                public void onFailure(TerminalException exception) {
                    readerConnected = false;
                    rejectConnection(exception.getErrorMessage(), exception);
                }
            }
        );
    }

    private void cancelDiscovery() {
        // The cancel outcome is ignored, and the handle is dropped in every case so it is not
        // cancelled twice.
        if (discoveryCancelable != null && !discoveryCancelable.isCompleted()) {
            discoveryCancelable.cancel(new Callback() {
                @Override
                public void onSuccess() {}

                @Override
                public void onFailure(TerminalException exception) {}
            });
        }
        discoveryCancelable = null;
    }

    private void rejectConnection(String message) {
        rejectConnection(message, null);
    }

    private void rejectConnection(String message, TerminalException exception) {
        // With no connect ever made there is nothing to reject.
        if (connectCall == null) {
            return;
        }
        if (exception == null) {
            connectCall.reject(message);
        } else {
            connectCall.reject(message, exception);
        }
    }

    /**
     * Label and serial come from the reader and may be empty, while readerType repeats the
     * requested type rather than one read from the reader.
     */
    private void resolveConnection(PluginCall call, Reader reader) {
        JSObject result = new JSObject();
        result.put("readerLabel", reader.getLabel());
        result.put("readerSerial", reader.getSerialNumber());
        result.put("readerType", requestedReaderType);
        call.resolve(result);
    }

    // Hands out each supplied connection token only once.
    private static final class OneTimeConnectionTokenProvider implements ConnectionTokenProvider {
        /**
         * Null after a fetch, so the SDK's next fetch fails until connect supplies a new token.
         */
        private String connectionToken;

        synchronized void setConnectionToken(String connectionToken) {
            this.connectionToken = connectionToken;
        }

        @Override
        public synchronized void fetchConnectionToken(ConnectionTokenCallback callback) {
            // Null and empty both fail, so a reconnect after the token is used up reports an error
            // instead of reusing it.
            if (TextUtils.isEmpty(connectionToken)) {
                callback.onFailure(new ConnectionTokenException(
                    "Ventrix must supply a new Stripe connection token before reconnecting."
                ));
                return;
            }
            // Cleared before it is handed over, so a second fetch cannot get the same token.
            String token = connectionToken;
            connectionToken = null;
            callback.onSuccess(token);
        }
    }
}
