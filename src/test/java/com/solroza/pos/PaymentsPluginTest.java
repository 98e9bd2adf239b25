/*
 * Drives the payments plugin through a web page as its JavaScript would, against a local payment
 * backend and controllable card reader devices. The backend is started once per class and its URL
 * and key are published as system properties. Before each test the Terminal singleton is cleared,
 * the activity is rebuilt and a new location is created. page.call returns an id whose JSON result
 * may settle later. pump waits until a condition holds, and pick answers the reader picker.
 */
package com.solroza.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;

import com.stripe.stripeterminal.Terminal;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import standin.backend.PaymentBackend;
import standin.devices.CardReaderDevices;
import standin.host.TicketingSite;
import standin.host.WebPage;

@RunWith(RobolectricTestRunner.class)
public class PaymentsPluginTest {
    /**
     * Shared by all tests. Port 0 lets the system pick a free port, and the backend is stopped
     * after the class.
     */
    private static PaymentBackend backend;
    private MainActivity activity;
    private WebPage page;
    private String location;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new PaymentBackend("sk_test_plugin");
        backend.start(0);
        // These properties carry the backend's URL and the secret key it was built with, for code
        // that reads them at run time.
        System.setProperty("stripeterminal.api_url", backend.url());
        System.setProperty("standin.backend.secret_key", "sk_test_plugin");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void openApp() throws Exception {
        setStatic(Terminal.class, "instance", null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Makes the shadow application check that a started activity resolves, so openSquarePos
        // fails until an app handling its URL is installed.
        shadowOf(activity.getApplication()).checkActivities(true);
        page = new WebPage(activity);
        location = site("POST /v1/terminal/locations", "display_name=Box office").getString("id");
    }

    /**
     * Writes a static field by reflection, even a private one, and passing null resets singletons
     * between tests. A wrong field name throws NoSuchFieldException.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static JSONObject site(String request, String body) throws Exception {
        return new JSONObject(TicketingSite.call(request, body));
    }

    /**
     * Calls a plugin method with a 5 second wait, fails the test if no result arrives, then parses
     * the JSON reply.
     */
    private JSONObject call(String method, String options) throws Exception {
        String result = page.result(page.call(method, options, 5000));
        assertNotNull(method + " did not settle", result);
        return new JSONObject(result);
    }

    /**
     * Reads error.message from a rejected call's reply, and throws JSONException if the reply has
     * no error object.
     */
    private static String error(JSONObject result) throws Exception {
        return result.getJSONObject("error").getString("message");
    }

    private void grantPermissions() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    private String connectOptions(String token, String readerType) {
        return "{\"connectionToken\":\"" + token + "\",\"readerType\":\"" + readerType + "\",\"locationId\":\"" + location + "\"}";
    }

    /** Connects with a new token, picking the first reader offered; gives the plug-in's answer. */
    private JSONObject connect(String readerType) throws Exception {
        grantPermissions();
        String id = page.call("connectStripe", connectOptions(newToken(), readerType), 5000);
        // The picker is answered at once with index 0, before waiting up to 5 seconds for the
        // result.
        page.pick(0);
        page.pump(5000, () -> page.result(id) != null);
        return new JSONObject(page.result(id));
    }

    private static String newToken() throws Exception {
        return site("POST /v1/terminal/connection_tokens", "").getString("secret");
    }

    @Test
    public void getBrandGivesTheStringResources() throws Exception {
        JSONObject data = call("getBrand", "{}").getJSONObject("data");
        assertEquals("solroza", data.getString("id"));
        assertEquals("Solroza POS", data.getString("appName"));
    }

    @Test
    public void connectRejectsMissingTokenUnknownReaderAndEmptyLocation() throws Exception {
        // Permissions are not yet granted, yet this call still settles, so the token check comes
        // before any permission prompt.
        assertEquals("The ticketing site did not return a Stripe Terminal connection token.",
            error(call("connectStripe", "{\"locationId\":\"" + location + "\"}")));
        grantPermissions();
        // With permissions granted, a reader type such as usb is refused with a message naming the
        // two accepted kinds.
        assertEquals("Choose either Tap to Pay or a Bluetooth Stripe reader.",
            error(call("connectStripe", connectOptions("pst_x", "usb"))));
        assertEquals("A Stripe Terminal location ID is required to connect a Stripe reader.",
            error(call("connectStripe", "{\"connectionToken\":\"pst_x\"}")));
    }

    @Test
    public void connectAsksForPermissionsADenialRejectsAndTheNextConnectAsksAgain() throws Exception {
        String id = page.call("connectStripe", connectOptions("pst_x", "tap"), 5000);
        // No permissions are granted yet, so connect asks for all three and waits, leaving its
        // result open.
        assertEquals(3, page.permissionRequest().length);
        page.answerPermissions(false);
        assertEquals("Location and Bluetooth permissions are required for Stripe Terminal.",
            error(new JSONObject(page.result(id))));

        // A denial is not remembered: the next connect prompts again and stays pending until
        // answered.
        String again = page.call("connectStripe", connectOptions(newToken(), "tap"), 5000);
        assertNull(page.result(again));
        page.answerPermissions(true);
        // The picker appears asynchronously after the grant, so the test waits for it before
        // picking.
        page.pump(5000, () -> page.picker() != null);
        page.pick(0);
        page.pump(5000, () -> page.result(again) != null);
        assertEquals("NFC-PHONE-0001", new JSONObject(page.result(again)).getJSONObject("data").getString("readerSerial"));
    }

    @Test
    public void connectsASimulatedTapReaderAndThenABluetoothReader() throws Exception {
        // Marking the app debuggable makes tap connect to SIMULATOR-TTP, while the other tests get
        // NFC-PHONE-0001.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        JSONObject tap = connect("tap").getJSONObject("data");
        assertEquals("SIMULATOR-TTP", tap.getString("readerSerial"));
        assertEquals("tap", tap.getString("readerType"));
        assertEquals(true, call("disconnectStripe", "{}").getBoolean("success"));
        assertNull(Terminal.getInstance().getConnectedReader());

        // Registers a bluetooth reader for the picker to offer, and its label and serial come back
        // in the result.
        CardReaderDevices.addBluetoothReader("BT-0042", "Counter reader");
        JSONObject bluetooth = connect("bluetooth").getJSONObject("data");
        assertEquals("Counter reader", bluetooth.getString("readerLabel"));
        assertEquals("BT-0042", bluetooth.getString("readerSerial"));
        assertEquals("bluetooth", bluetooth.getString("readerType"));
    }

    @Test
    public void cancellingThePickerRejectsAndTheNextConnectStillWorks() throws Exception {
        grantPermissions();
        String first = page.call("connectStripe", connectOptions(newToken(), "tap"), 5000);
        assertEquals("This phone", page.picker()[0]);
        // Index -1 cancels the selection, and the connect after it shows the plugin is still ready
        // for another attempt.
        page.pick(-1);
        assertEquals("Reader selection was cancelled.", error(new JSONObject(page.result(first))));
        assertEquals("NFC-PHONE-0001", connect("tap").getJSONObject("data").getString("readerSerial"));
    }

    @Test
    public void aConnectedReaderResolvesAtOnceAndAUsedTokenIsRefused() throws Exception {
        String token = newToken();
        grantPermissions();
        String id = page.call("connectStripe", connectOptions(token, "tap"), 5000);
        page.pick(0);
        page.pump(5000, () -> page.result(id) != null);
        // While a reader is connected, connect settles at once with that reader, even with a token
        // never fetched from the site.
        JSONObject again = call("connectStripe", connectOptions("pst_unused", "tap"));
        assertEquals("NFC-PHONE-0001", again.getJSONObject("data").getString("readerSerial"));
        call("disconnectStripe", "{}");

        // After disconnecting, reusing the first token still reaches the picker and is refused
        // only after the pick.
        String reuse = page.call("connectStripe", connectOptions(token, "tap"), 5000);
        page.pick(0);
        page.pump(5000, () -> page.result(reuse) != null);
        assertEquals("This connection token has already been used.", error(new JSONObject(page.result(reuse))));
    }

    @Test
    public void tapToPayWithoutNfcRejects() throws Exception {
        CardReaderDevices.Device nfc = CardReaderDevices.nfc();
        // Without an NFC device, tap connect rejects without any picker, since call answers none.
        CardReaderDevices.setNfc(null);
        try {
            grantPermissions();
            assertEquals("This device has no NFC reader for Tap to Pay.",
                error(call("connectStripe", connectOptions(newToken(), "tap"))));
        } finally {
            CardReaderDevices.setNfc(nfc);
        }
    }

    @Test
    public void paymentsAreCollectedAndConfirmedOrDeclined() throws Exception {
        // A blank secret fails first, and a well-formed one fails while no reader is connected, so
        // both checks run before any reader work.
        assertEquals("A Stripe payment intent client secret is required.",
            error(call("processStripePayment", "{\"clientSecret\":\" \"}")));
        assertEquals("Connect a Stripe reader before taking payment.",
            error(call("processStripePayment", "{\"clientSecret\":\"pi_1_secret_x\"}")));
        connect("tap");

        JSONObject intent = site("POST /v1/payment_intents", "amount=2500&currency=usd");
        // The card is presented before the call so collection finds it at once, and afterwards the
        // intent's status on the site is succeeded.
        CardReaderDevices.presentCard("4242424242424242");
        JSONObject paid = call("processStripePayment", "{\"clientSecret\":\"" + intent.getString("client_secret") + "\"}");
        assertEquals(intent.getString("id"), paid.getJSONObject("data").getString("paymentIntentId"));
        assertEquals("succeeded", site("GET /v1/payment_intents/" + intent.getString("id"), "").getString("status"));

        JSONObject declined = site("POST /v1/payment_intents", "amount=1000&currency=usd");
        // This card is declined, and the call rejects with the decline message.
        CardReaderDevices.presentCard("4000000000000002");
        assertEquals("Your card was declined.", error(call("processStripePayment",
            "{\"clientSecret\":\"" + declined.getString("client_secret") + "\"}")));
    }

    @Test
    public void cancelResolvesIdleAndStopsACollection() throws Exception {
        assertEquals(true, call("cancelStripePayment", "{}").getBoolean("success"));
        connect("tap");
        JSONObject intent = site("POST /v1/payment_intents", "amount=700&currency=usd");
        // A 500 ms wait with no card presented leaves the payment pending, so it can be cancelled.
        String payment = page.call("processStripePayment",
            "{\"clientSecret\":\"" + intent.getString("client_secret") + "\"}", 500);
        assertNull(page.result(payment));
        assertEquals(true, call("cancelStripePayment", "{}").getBoolean("success"));
        page.pump(5000, () -> page.result(payment) != null);
        assertEquals("The payment was canceled.", error(new JSONObject(page.result(payment))));
    }

    @Test
    public void disconnectResolvesWithoutAReader() throws Exception {
        assertEquals(true, call("disconnectStripe", "{}").getBoolean("success"));
    }

    @Test
    public void openSquarePosStartsTheAppThatHandlesTheUrl() throws Exception {
        assertEquals("A Square POS URL is required.", error(call("openSquarePos", "{}")));
        // No app handles the scheme yet, so starting the activity fails and the call rejects.
        assertEquals("The Square Point of Sale app could not be opened.",
            error(call("openSquarePos", "{\"url\":\"square-commerce-v1://payment/create\"}")));

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("square-commerce-v1");
        // Installs an app with a VIEW filter for the square-commerce-v1 scheme so the URL now
        // resolves.
        page.installApp("com.squareup", filter);
        assertEquals(true, call("openSquarePos", "{\"url\":\"square-commerce-v1://payment/create\"}").getBoolean("success"));
        assertEquals("square-commerce-v1://payment/create",
            shadowOf(activity).getNextStartedActivity().getData().toString());
    }
}
