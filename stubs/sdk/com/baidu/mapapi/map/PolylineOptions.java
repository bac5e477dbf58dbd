/* Stand-in for the Baidu map SDK (a renderer): a line through points, used by the route overlay. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** A coloured line through points. */
public class PolylineOptions extends OverlayOptions {
    List<LatLng> points;
    int color;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }
}
