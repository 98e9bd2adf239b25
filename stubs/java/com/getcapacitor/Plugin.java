// Stand-in for the Capacitor Android bridge (the host of the app's plug-ins); Capacitor is not on Maven Central.
package com.getcapacitor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;
import com.getcapacitor.annotation.PermissionCallback;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Base of a plug-in: the Bridge sets its bridge and activity, then calls load. */
public class Plugin {

    Bridge bridge;
    Activity activity;
    /** requestCode -> (waiting call, name of the @PermissionCallback method). */
    private final Map<Integer, Map.Entry<PluginCall, String>> permissionCalls = new ConcurrentHashMap<>();

    public void load() {}

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public Bridge getBridge() {
        return bridge;
    }

    /** GRANTED when Android grants every permission string of the alias; DENIED otherwise or for an unknown alias. */
    public PermissionState getPermissionState(String alias) {
        for (Permission permission : getClass().getAnnotation(CapacitorPlugin.class).permissions()) {
            if (!permission.alias().equals(alias)) {
                continue;
            }
            for (String string : permission.strings()) {
                if (getContext().checkSelfPermission(string) != PackageManager.PERMISSION_GRANTED) {
                    return PermissionState.DENIED;
                }
            }
            return PermissionState.GRANTED;
        }
        return PermissionState.DENIED;
    }

    /** Asks Android for every alias's permissions; the answer calls back callbackName with the call. */
    protected void requestAllPermissions(PluginCall call, String callbackName) {
        List<String> strings = new ArrayList<>();
        for (Permission permission : getClass().getAnnotation(CapacitorPlugin.class).permissions()) {
            strings.addAll(Arrays.asList(permission.strings()));
        }
        int requestCode = bridge.registerPermissionRequest(this);
        permissionCalls.put(requestCode, new SimpleImmutableEntry<>(call, callbackName));
        activity.requestPermissions(strings.toArray(new String[0]), requestCode);
    }

    /** The grant results are not passed on: the callback reads the states again. */
    void onPermissionResult(int requestCode) {
        Map.Entry<PluginCall, String> pending = permissionCalls.remove(requestCode);
        if (pending == null) {
            return;
        }
        for (Class<?> type = getClass(); type != Plugin.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(pending.getValue())
                    && method.isAnnotationPresent(PermissionCallback.class)
                    && Arrays.equals(method.getParameterTypes(), new Class<?>[] { PluginCall.class })) {
                    method.setAccessible(true);
                    Bridge.invoke(method, this, pending.getKey());
                    return;
                }
            }
        }
        pending.getKey().reject("permission callback " + pending.getValue() + " not implemented");
    }
}
