// Stand-in for Audience Network's AdSettings: keeps the test devices and error mode it is given;
// they change nothing, since no ad is loaded.
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();
    private static IntegrationErrorMode integrationErrorMode;

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE,
        INTEGRATION_ERROR_CALLBACK_MODE
    }

    public static void turnOnSDKDebugger(Context context) {
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        integrationErrorMode = mode;
    }

    public static synchronized void addTestDevices(Collection<String> deviceHashes) {
        testDevices.addAll(deviceHashes);
    }
}
