package com.welralio.yuebei;

import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The host's part that a device does for the app: Android refuses the GPS status listener only to apps that target
 * API 31 or later, while Robolectric refuses it on any app once it runs API 31 or later. This keeps Android's rule.
 */
@Implements(LocationManager.class)
public class ShadowGpsStatusLocationManager extends ShadowLocationManager {

    /**
     * Listeners are only kept and never called, so a registered listener gets no GPS status.
     */
    private final Set<GpsStatus.Listener> gpsStatusListeners = new HashSet<>();

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        // Checked before adding, so a refused call leaves the set unchanged.
        refuseToNewTargets();
        return gpsStatusListeners.add(listener);
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        refuseToNewTargets();
        gpsStatusListeners.remove(listener);
    }

    private static void refuseToNewTargets() {
        // R is API 30, so apps targeting 31 or later are refused, whatever API level Robolectric
        // runs.
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.R) {
            throw new UnsupportedOperationException("GpsStatus APIs not supported, please use GnssStatus APIs instead");
        }
    }
}
