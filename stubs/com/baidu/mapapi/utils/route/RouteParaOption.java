/** Stand-in for Baidu Map SDK's RouteParaOption (not served by any registry): the start and end of a route to plan in the Baidu Map app. */
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {

    LatLng startPoint;
    LatLng endPoint;
    String endName;

    public RouteParaOption startPoint(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public RouteParaOption endPoint(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public RouteParaOption endName(String endName) {
        this.endName = endName;
        return this;
    }
}
