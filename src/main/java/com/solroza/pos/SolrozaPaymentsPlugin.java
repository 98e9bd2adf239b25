/*
 * Gives the web layer native payment actions through Capacitor: the brand ID and app name from
 * string resources, Stripe Terminal connect, payment, cancel and disconnect, and opening an
 * external point-of-sale app by URL. All Stripe work goes to one StripeTerminalController created
 * in load(), so each Stripe method depends on load having run first. Connecting passes through a
 * permission gate: if location or Bluetooth is missing, every declared permission is requested and
 * connectStripeAfterPermissions resumes the same call. Bad input is rejected here; otherwise the
 * controller settles the call.
 */
package com.solroza.pos;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.getcapacitor.JSObject;
import com.getcapacitor.PermissionState;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;
import com.getcapacitor.annotation.PermissionCallback;

/**
 * The aliases location and bluetooth are the names that getPermissionState checks below, and the
 * bluetooth alias groups scan and connect, so both must be granted for it to count as granted.
 */
@CapacitorPlugin(
    name = "SolrozaPayments",
    permissions = {
        @Permission(alias = "location", strings = { Manifest.permission.ACCESS_FINE_LOCATION }),
        @Permission(
            alias = "bluetooth",
            strings = {
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            }
        )
    }
)
public class SolrozaPaymentsPlugin extends Plugin {

    // Shared by all Stripe plugin methods and null until load() runs.
    private StripeTerminalController stripe;

    @Override
    public void load() {
        stripe = new StripeTerminalController(getActivity());
    }

    @PluginMethod
    public void getBrand(PluginCall call) {
        JSObject result = new JSObject();
        result.put("id", getContext().getString(R.string.pos_brand_id));
        result.put("appName", getContext().getString(R.string.app_name));
        call.resolve(result);
    }

    @PluginMethod
    public void connectStripe(PluginCall call) {
        String connectionToken = call.getString("connectionToken");
        // A blank or whitespace-only token is rejected before any permission check, so no prompt
        // is shown for a request that cannot connect.
        if (connectionToken == null || connectionToken.trim().isEmpty()) {
            call.reject("The ticketing site did not return a Stripe Terminal connection token.");
            return;
        }
        if (
            getPermissionState("location") != PermissionState.GRANTED
            || getPermissionState("bluetooth") != PermissionState.GRANTED
        ) {
            // Requests every declared alias, after which Capacitor calls
            // connectStripeAfterPermissions with the same call, whatever the user chose.
            requestAllPermissions(call, "connectStripeAfterPermissions");
            return;
        }
        connectStripeAfterPermissions(call);
    }

    @PermissionCallback
    private void connectStripeAfterPermissions(PluginCall call) {
        // Checked again because the user may have denied either group in the prompt.
        if (
            getPermissionState("location") != PermissionState.GRANTED
            || getPermissionState("bluetooth") != PermissionState.GRANTED
        ) {
            call.reject("Location and Bluetooth permissions are required for Stripe Terminal.");
            return;
        }
        // readerType defaults to tap, and an empty locationId is rejected by the controller rather
        // than here.
        stripe.connect(
            call.getString("connectionToken", ""),
            call.getString("readerType", "tap"),
            call.getString("locationId", ""),
            call
        );
    }

    @PluginMethod
    public void processStripePayment(PluginCall call) {
        String clientSecret = call.getString("clientSecret");
        if (clientSecret == null || clientSecret.trim().isEmpty()) {
            call.reject("A Stripe payment intent client secret is required.");
            return;
        }
        stripe.processPayment(clientSecret, call);
    }

    @PluginMethod
    public void cancelStripePayment(PluginCall call) {
        stripe.cancelPayment(call);
    }

    @PluginMethod
    public void disconnectStripe(PluginCall call) {
        stripe.disconnect(call);
    }

    @PluginMethod
    public void openSquarePos(PluginCall call) {
        String url = call.getString("url");
        if (url == null || url.trim().isEmpty()) {
            call.reject("A Square POS URL is required.");
            return;
        }
        try {
            // Any exception from parsing the URL or starting the view intent, such as no app being
            // able to handle it, becomes a rejection.
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            call.resolve();
        } catch (Exception exception) {
            call.reject("The Square Point of Sale app could not be opened.", exception);
        }
    }
}
