/* Stand-in for the Baidu map SDK (a renderer): a marker icon, kept as its drawable id. */
package com.baidu.mapapi.map;

/** An icon for the map, by drawable resource id. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
