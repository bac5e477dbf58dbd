/* Stand-in for the Baidu route search (a route server): a walking route answer (never produced). */
package com.baidu.mapapi.search.route;

/** Walking routes are not searched by the app. */
public class WalkingRouteResult {
}
