/**
 * Stand-in for Baidu Location SDK's LocationClient (not served by any registry). There is no GPS,
 * cell or Baidu location server here: start() delivers the fix a test has set with setTestLocation(), else the
 * position that the setting (system property) {@value #SETTING} names as "latitude,longitude", and a result with
 * no fix (BDLocation.TypeCriteriaException) when it names none. The result comes on the main thread, once per start().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    /** The setting that names this device's position. */
    public static final String SETTING = "baidu.location";

    private static BDLocation testLocation;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /** Sets the fix every client delivers from now on (null: no fix). For tests. */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * The option is never read: the SDK repeats the fix every scanSpan ms when that is 1000 or
     * more, but here each start() delivers one.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = testLocation != null ? testLocation : new BDLocation();
                String[] position = System.getProperty(SETTING, "").split(",");
                if (testLocation == null && position.length == 2) {
                    location.setLocType(BDLocation.TypeGpsLocation);
                    location.setLatitude(Double.parseDouble(position[0].trim()));
                    location.setLongitude(Double.parseDouble(position[1].trim()));
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }
}
