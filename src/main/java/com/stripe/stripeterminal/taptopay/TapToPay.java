package com.stripe.stripeterminal.taptopay;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tap to Pay runs its parts in a process of their own, which the app's manifest gives. */
public final class TapToPay {
    private static final String PARTS_PACKAGE = "com.stripe.cots.";

    private TapToPay() {}

    /** True in the process that the manifest gives the tap-to-pay parts, when that is not the main one. */
    public static boolean isInTapToPayProcess() {
        Application application = ActivityThread.currentApplication();
        String current = Process.myProcessName();
        String main = application.getApplicationInfo().processName;
        PackageInfo info;
        try {
            info = application.getPackageManager().getPackageInfo(
                application.getPackageName(),
                PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS
            );
        } catch (PackageManager.NameNotFoundException exception) {
            return false;
        }
        List<ComponentInfo> parts = new ArrayList<>();
        if (info.services != null) {
            parts.addAll(Arrays.asList(info.services));
        }
        if (info.providers != null) {
            parts.addAll(Arrays.asList(info.providers));
        }
        for (ComponentInfo part : parts) {
            if (part.name.startsWith(PARTS_PACKAGE) && !main.equals(part.processName)
                && part.processName.equals(current)) {
                return true;
            }
        }
        return false;
    }
}
