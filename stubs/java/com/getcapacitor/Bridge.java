// Stand-in for the Capacitor Android bridge (the host of the app's plug-ins); Capacitor is not on Maven Central.
package com.getcapacitor;

import android.app.Activity;

import com.getcapacitor.annotation.CapacitorPlugin;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds the loaded plug-ins, runs the page's calls on them and sends each call's first result, as
 * one JSON string, to the response listener that stands for the WebView.
 */
public class Bridge {

    /** Stands for the WebView: gets each result on the thread that settled the call. */
    public interface ResponseListener {
        void onResponse(String json);
    }

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<Integer, Plugin> permissionRequests = new ConcurrentHashMap<>();
    private final AtomicLong callbackIds = new AtomicLong();
    private final AtomicInteger requestCodes = new AtomicInteger();
    private volatile ResponseListener responseListener;

    public Bridge(Activity activity, List<Class<? extends Plugin>> pluginClasses) {
        for (Class<? extends Plugin> pluginClass : pluginClasses) {
            CapacitorPlugin annotation = pluginClass.getAnnotation(CapacitorPlugin.class);
            if (annotation == null) {
                throw new IllegalArgumentException(pluginClass.getName() + " has no @CapacitorPlugin");
            }
            Plugin plugin;
            try {
                plugin = pluginClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Cannot create plugin " + pluginClass.getName(), exception);
            }
            plugin.bridge = this;
            plugin.activity = activity;
            plugins.put(annotation.name(), plugin);
            plugin.load();
        }
    }

    public void setResponseListener(ResponseListener listener) {
        responseListener = listener;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** Runs the method on the calling thread; the result may come later, from any thread. */
    public String callPluginMethod(String pluginName, String methodName, JSObject options) {
        String callbackId = String.valueOf(callbackIds.incrementAndGet());
        PluginCall call = new PluginCall(this, pluginName, callbackId, methodName, options == null ? new JSObject() : options);
        Plugin plugin = plugins.get(pluginName);
        if (plugin == null) {
            call.reject("\"" + pluginName + "\" plugin is not implemented");
            return callbackId;
        }
        for (Method method : plugin.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(PluginMethod.class)
                && method.getParameterCount() == 1 && method.getParameterTypes()[0] == PluginCall.class) {
                invoke(method, plugin, call);
                return callbackId;
            }
        }
        call.reject("method " + methodName + " not implemented");
        return callbackId;
    }

    /** Routes Android's answer to the plug-in that asked with this request code. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Plugin plugin = permissionRequests.remove(requestCode);
        if (plugin != null) {
            plugin.onPermissionResult(requestCode);
        }
    }

    int registerPermissionRequest(Plugin plugin) {
        int requestCode = requestCodes.incrementAndGet();
        permissionRequests.put(requestCode, plugin);
        return requestCode;
    }

    /** An exception thrown by the method rejects the call with its message. */
    static void invoke(Method method, Object target, PluginCall call) {
        try {
            method.invoke(target, call);
        } catch (InvocationTargetException exception) {
            Throwable cause = exception.getCause();
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            call.reject(cause.getMessage() != null ? cause.getMessage() : cause.toString(), (Exception) cause);
        } catch (IllegalAccessException exception) {
            call.reject(exception.getMessage(), exception);
        }
    }

    void sendResponse(PluginCall call, boolean success, JSObject payload) {
        ResponseListener listener = responseListener;
        if (listener == null) {
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("callbackId", call.getCallbackId());
            response.put("pluginId", call.pluginId);
            response.put("methodName", call.getMethodName());
            response.put("success", success);
            response.put(success ? "data" : "error", payload);
        } catch (JSONException exception) {
            throw new IllegalStateException(exception);
        }
        listener.onResponse(response.toString());
    }
}
