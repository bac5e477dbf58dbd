/* Stand-in for the Baidu map SDK (a renderer): something placed on the map. */
package com.baidu.mapapi.map;

/** Base of the things {@link BaiduMap#addOverlay} takes. */
public abstract class OverlayOptions {
}
