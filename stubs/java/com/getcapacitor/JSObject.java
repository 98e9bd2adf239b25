// Stand-in for the Capacitor Android bridge (the host of the app's plug-ins); Capacitor is not on Maven Central.
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON object whose string put needs no try block. */
public class JSObject extends JSONObject {

    public JSObject() {}

    /** A null value removes the key, as JSONObject.put does. */
    public JSObject put(String key, String value) {
        try {
            super.put(key, value);
        } catch (JSONException exception) {
            // JSONObject only refuses a null key.
            throw new IllegalArgumentException(exception.getMessage(), exception);
        }
        return this;
    }
}
