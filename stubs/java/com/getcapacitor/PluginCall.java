// Stand-in for the Capacitor Android bridge (the host of the app's plug-ins); Capacitor is not on Maven Central.
package com.getcapacitor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One call from the page to a plug-in method: its options and its single result. Only the first
 * resolve or reject reaches the page; later ones are dropped. Safe to settle from any thread.
 */
public class PluginCall {

    private final Bridge bridge;
    final String pluginId;
    private final String callbackId;
    private final String methodName;
    private final JSObject data;
    private final AtomicBoolean settled = new AtomicBoolean();

    PluginCall(Bridge bridge, String pluginId, String callbackId, String methodName, JSObject data) {
        this.bridge = bridge;
        this.pluginId = pluginId;
        this.callbackId = callbackId;
        this.methodName = methodName;
        this.data = data;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    /** The default stands for an absent key, a JSON null or a value that is not a string. */
    public String getString(String key, String defaultValue) {
        Object value = data.opt(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject data) {
        if (settled.compareAndSet(false, true)) {
            bridge.sendResponse(this, true, data == null ? new JSObject() : data);
        }
    }

    public void reject(String message) {
        reject(message, null);
    }

    /** The exception is not sent to the page; only the message is. */
    public void reject(String message, Exception exception) {
        if (settled.compareAndSet(false, true)) {
            bridge.sendResponse(this, false, new JSObject().put("message", message));
        }
    }
}
