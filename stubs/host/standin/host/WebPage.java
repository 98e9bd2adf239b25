// Stand-in for the app's web page (the WebView side of the Capacitor bridge) and the person at the phone:
// it sends plug-in calls, answers the permission prompt, taps the reader picker, and keeps the JSON results
// that the page would get. It runs the app's main thread (Robolectric's main looper) while it waits.
package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.JSObject;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

public final class WebPage {
    private final BridgeActivity activity;
    private final Map<String, String> results = new ConcurrentHashMap<>();
    private final List<String> arrived = new ArrayList<>();
    private AlertDialog answeredPicker;
    private ShadowActivity.PermissionsRequest answeredRequest;

    public WebPage(BridgeActivity activity) {
        this.activity = activity;
        // The system's permission prompt, which every phone has, so that asking for permissions finds it.
        installApp(String.valueOf(activity.getPackageManager().getPermissionControllerPackageName()),
            new IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS));
        activity.getBridge().setResponseListener(json -> {
            try {
                results.put(new JSONObject(json).getString("callbackId"), json);
            } catch (JSONException exception) {
                throw new IllegalStateException(exception);
            }
            synchronized (arrived) {
                arrived.add(json);
            }
        });
    }

    /** Installs an app on the phone whose activity answers intents that this filter matches. */
    public void installApp(String packageName, IntentFilter filter) {
        ComponentName component = new ComponentName(packageName, packageName + ".HandlerActivity");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Calls a plug-in method and waits until it settles or the page must act, at most maxMillis. */
    public String call(String method, String optionsJson, long maxMillis) throws JSONException {
        JSONObject given = new JSONObject(optionsJson);
        JSObject options = new JSObject();
        for (java.util.Iterator<String> keys = given.keys(); keys.hasNext(); ) {
            String key = keys.next();
            options.put(key, given.get(key));
        }
        String callbackId = activity.getBridge().callPluginMethod("SolrozaPayments", method, options);
        pump(maxMillis, () -> results.containsKey(callbackId) || picker() != null || permissionRequest() != null);
        return callbackId;
    }

    /** The JSON the page got for the call, or null while it is pending. */
    public String result(String callbackId) {
        return results.get(callbackId);
    }

    /** Results that arrived since the last time this was asked. */
    public List<String> takeArrived() {
        synchronized (arrived) {
            List<String> out = new ArrayList<>(arrived);
            arrived.clear();
            return out;
        }
    }

    /** Runs the main thread until done or maxMillis passed. */
    public void pump(long maxMillis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + maxMillis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException exception) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The labels of the reader picker on screen that nobody has answered, or null. */
    public String[] picker() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || dialog == answeredPicker || !dialog.isShowing()) {
            return null;
        }
        CharSequence[] items = shadowOf(dialog).getItems();
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            labels[i] = items[i].toString();
        }
        return labels;
    }

    /** Taps a reader in the picker, or cancels the picker for a negative index. */
    public void pick(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        answeredPicker = dialog;
        if (which < 0) {
            dialog.cancel();
        } else {
            shadowOf(dialog).clickOnItem(which);
        }
        pump(0, () -> true);
    }

    /** The permissions that the app asks for and nobody has answered, or null. */
    public String[] permissionRequest() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        return request == null || request == answeredRequest ? null : request.requestedPermissions;
    }

    /** Grants or denies the permissions asked for, as the person would in the system prompt. */
    public void answerPermissions(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        answeredRequest = request;
        int[] answers = new int[request.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The prompt's answer comes back as its activity result, which also ends the pending request.
        shadowOf(activity).receiveResult(activity.getPackageManager().buildRequestPermissionsIntent(request.requestedPermissions),
            Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, answers));
    }
}
