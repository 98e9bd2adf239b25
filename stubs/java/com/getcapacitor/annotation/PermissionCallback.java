// Stand-in for the Capacitor Android bridge (the host of the app's plug-ins); Capacitor is not on Maven Central.
package com.getcapacitor.annotation;

import java.lang.annotation.*;

/** Marks the plug-in method that requestAllPermissions calls back by name with the waiting call. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionCallback {}
