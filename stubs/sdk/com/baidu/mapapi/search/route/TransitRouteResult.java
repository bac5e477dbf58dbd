/* Stand-in for the Baidu route search (a route server): a transit route answer (never produced). */
package com.baidu.mapapi.search.route;

/** Transit routes are not searched by the app. */
public class TransitRouteResult {
}
