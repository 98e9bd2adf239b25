// Stand-in for the Capacitor Android bridge (the host of the app's plug-ins); Capacitor is not on Maven Central.
package com.getcapacitor;

public enum PermissionState {
    GRANTED,
    DENIED
}
