/* Stand-in for the Baidu map SDK (a renderer): a change of the map's centre. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Moves the map to a new centre. */
public class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
