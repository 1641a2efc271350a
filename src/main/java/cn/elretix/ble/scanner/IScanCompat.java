/*
 * Contract for starting a BLE scan with a result callback, and stopping it.
 */
package cn.elretix.ble.scanner;

import cn.elretix.ble.callback.ScanCallback;

public interface IScanCompat {
    void startScan(ScanCallback scanCallback);

    void stopScan();
}
