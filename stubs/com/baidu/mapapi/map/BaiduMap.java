/**
 * Stand-in for Baidu Map SDK's BaiduMap (not served by any registry): the map's state (status,
 * "my location" layer, overlays) and its listeners. There are no map tiles here, so the map never
 * reports itself loaded; status changes are applied and reported on the main thread.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    /** The SDK's default view: Beijing, zoom 12. */
    private MapStatus mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private final List<Overlay> overlays = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        animateMapStatus(update, 0);
    }

    /** Applies the update and reports it on the main thread, without animating. */
    public void animateMapStatus(final MapStatusUpdate update, int durationMs) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = mapStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(mapStatus);
                }
                mapStatus = update.applyTo(mapStatus);
                if (listener != null) {
                    listener.onMapStatusChange(mapStatus);
                    listener.onMapStatusChangeFinish(mapStatus);
                }
            }
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    void release() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
