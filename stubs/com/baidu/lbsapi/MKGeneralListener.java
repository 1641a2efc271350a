package com.baidu.lbsapi;

/**
 * Stand-in for the Baidu panorama SDK, which is not served: told the permission state after
 * {@link BMapManager#init}.
 */
public interface MKGeneralListener {
    void onGetPermissionState(int state);
}
