/* Stand-in for the Baidu location SDK (a device): the listener a LocationClient reports fixes to. */
package com.baidu.location;

/** Receives each fix of a {@link LocationClient}. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
