/* Stand-in for the Baidu map SDK (a renderer): builds map status changes. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Factory of {@link MapStatusUpdate}s. */
public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng);
    }
}
