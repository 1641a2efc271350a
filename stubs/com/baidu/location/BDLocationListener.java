package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK, which is not served: told each position fix.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
