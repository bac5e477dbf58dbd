/* Stand-in for the Baidu map utilities: the route the Baidu Maps app is asked to show. */
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

/** Start and end (point and name) and the city of a route for the Baidu Maps app. */
public class RouteParaOption {
    LatLng startPoint;
    LatLng endPoint;
    String startName;
    String endName;
    String cityName;

    public RouteParaOption startPoint(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public RouteParaOption endPoint(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public RouteParaOption startName(String startName) {
        this.startName = startName;
        return this;
    }

    public RouteParaOption endName(String endName) {
        this.endName = endName;
        return this;
    }

    public RouteParaOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }
}
