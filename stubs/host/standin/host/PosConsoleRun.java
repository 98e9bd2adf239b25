// The app's run under Robolectric for PosConsole: opens MainActivity and plays the page's lines from stdin.
package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;

import com.solroza.pos.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.devices.CardReaderDevices;

@RunWith(RobolectricTestRunner.class)
public class PosConsoleRun {

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getApplication()).checkActivities(true);
        WebPage page = new WebPage(activity);
        System.out.println("{\"ready\":true}");
        // Values of the site's last answers, which a line's options may name as "$field".
        JSONObject siteValues = new JSONObject();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) {
                continue;
            }
            JSONObject step = new JSONObject(line);
            if (step.has("method")) {
                JSONObject options = step.optJSONObject("options") == null ? new JSONObject() : step.getJSONObject("options");
                for (String key : iterable(options)) {
                    String value = options.optString(key);
                    if (value.startsWith("$")) {
                        options.put(key, siteValues.optString(value.substring(1)));
                    }
                }
                page.call(step.getString("method"), options.toString(), 3000);
            } else if (step.has("pick")) {
                page.pick(step.optInt("pick", -1));
            } else if (step.has("permissions")) {
                page.answerPermissions("grant".equals(step.getString("permissions")));
            } else if (step.has("card")) {
                CardReaderDevices.presentCard(step.getString("card"));
            } else if (step.has("bluetoothReader")) {
                JSONObject reader = step.getJSONObject("bluetoothReader");
                CardReaderDevices.addBluetoothReader(reader.getString("serial"), reader.getString("label"));
            } else if (step.has("install")) {
                String scheme = step.getString("install");
                IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
                filter.addDataScheme(scheme);
                page.installApp("standin." + scheme.replaceAll("[^A-Za-z0-9]", ""), filter);
                System.out.println(new JSONObject().put("installed", scheme));
            } else if (step.has("site")) {
                String answer = TicketingSite.call(step.getString("site"), step.optString("body", ""));
                JSONObject fields = new JSONObject(answer);
                for (String key : iterable(fields)) {
                    siteValues.put(key, fields.get(key));
                }
                System.out.println(answer);
            } else if (step.has("wait")) {
                page.pump(step.getLong("wait"), () -> false);
            }
            page.pump(300, () -> false);
            report(page);
        }
        page.pump(3000, () -> false);
        report(page);
    }

    private static List<String> iterable(JSONObject object) {
        List<String> keys = new ArrayList<>();
        object.keys().forEachRemaining(keys::add);
        return keys;
    }

    private static void report(WebPage page) throws JSONException {
        for (String json : page.takeArrived()) {
            System.out.println(json);
        }
        if (page.picker() != null) {
            System.out.println(new JSONObject().put("picker", new JSONArray(Arrays.asList(page.picker()))));
        }
        if (page.permissionRequest() != null) {
            System.out.println(new JSONObject().put("permissionRequest",
                new JSONArray(Arrays.asList(page.permissionRequest()))));
        }
    }
}
