/* Stand-in for the Baidu map SDK (a renderer): the map state (type, centre, overlays), drawn nowhere. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Holds what the app puts on the map. */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    int mapType = MAP_TYPE_NORMAL;
    LatLng target;
    final List<OverlayOptions> overlays = new ArrayList<>();

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        target = update.target;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void clear() {
        overlays.clear();
    }

    /** What is on the map (the stand-in's state, for those who check it). */
    public List<OverlayOptions> getOverlays() {
        return overlays;
    }
}
