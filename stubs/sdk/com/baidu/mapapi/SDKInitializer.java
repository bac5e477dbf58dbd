/* Stand-in for the Baidu map SDK (a renderer and a route server): SDK start-up. */
package com.baidu.mapapi;

import android.content.Context;

/** Nothing to set up: the stand-in map draws nothing and routes locally. */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
