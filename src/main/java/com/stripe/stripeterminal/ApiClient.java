/*
 * Sends form-encoded HTTP requests to a backend whose base address comes from a system property,
 * and returns the parsed JSON reply. get and post both go through send, which attaches the session
 * as a bearer token when one is set. A status of 400 or more becomes a TerminalException carrying
 * the reply's error message. I/O and JSON failures are wrapped in one generic TerminalException.
 */
package com.stripe.stripeterminal;

import com.stripe.stripeterminal.external.models.TerminalException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Talks to the payment backend, whose address the "stripeterminal.api_url" setting gives. */
final class ApiClient {
    static final String API_URL_SETTING = "stripeterminal.api_url";

    /**
     * Terminal sets and reads this only from its single worker thread, so it has no lock. Null
     * means no Authorization header is sent.
     */
    private String session;

    void setSession(String session) {
        this.session = session;
    }

    JSONObject get(String path, String... params) throws TerminalException {
        // Always appends '?', so get("/x") with no params requests "/x?".
        return send("GET", path + "?" + form(params), null);
    }

    JSONObject post(String path, String... params) throws TerminalException {
        return send("POST", path, form(params));
    }

    private JSONObject send(String method, String path, String body) throws TerminalException {
        // Read on every request, so changing the property affects the next call.
        String base = System.getProperty(API_URL_SETTING);
        if (base == null) {
            throw new TerminalException("No payment backend is set (" + API_URL_SETTING + ").");
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setRequestMethod(method);
            if (session != null) {
                connection.setRequestProperty("Authorization", "Bearer " + session);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // A null error stream leaves the body empty, and parsing it below then fails as a
            // JSONException.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(bytes.toString(StandardCharsets.UTF_8.name()));
            if (code >= 400) {
                // An error reply without error.message also throws JSONException, which is
                // reported as an unreachable backend.
                throw new TerminalException(json.getJSONObject("error").getString("message"));
            }
            return json;
        } catch (IOException | JSONException exception) {
            throw new TerminalException("The payment backend could not be reached.", exception);
        }
    }

    private static String form(String... params) {
        StringBuilder out = new StringBuilder();
        // Takes params as name,value pairs and drops an odd last name. Only values are encoded,
        // and a null value becomes empty: ("a","1","b",null) gives "a=1&b=".
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (out.length() > 0) {
                out.append('&');
            }
            out.append(params[i]).append('=')
                .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], StandardCharsets.UTF_8));
        }
        return out.toString();
    }
}
