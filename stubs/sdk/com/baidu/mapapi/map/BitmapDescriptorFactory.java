/* Stand-in for the Baidu map SDK (a renderer): builds marker icons. */
package com.baidu.mapapi.map;

/** Factory of {@link BitmapDescriptor}s. */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
