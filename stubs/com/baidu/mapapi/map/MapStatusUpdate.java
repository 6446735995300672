/** Stand-in for Baidu Map SDK's MapStatusUpdate (not served by any registry): a change of the map status. */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    /** The status after this update is applied to the current one. */
    MapStatus applyTo(MapStatus current) {
        return new MapStatus(status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom : status.zoom);
    }
}
