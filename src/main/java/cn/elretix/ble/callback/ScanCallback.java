/*
 * Listener that receives the devices a scan has found, as one list per call.
 */
package cn.elretix.ble.callback;

import android.os.Build;
import android.support.annotation.RequiresApi;

import cn.elretix.ble.device.BaseDevice;

import java.util.List;

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public interface ScanCallback {

    void scanResult(List<BaseDevice> deviceList);
}
