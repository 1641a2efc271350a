/*
 * Represents a device that frames its own outgoing packets and uses its own GATT service, read and
 * write UUIDs. Receive parsing and control translation go through the LjjDataHelper singleton,
 * with this device passed in.
 */
package cn.elretix.ble.device;

import android.bluetooth.BluetoothDevice;

import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.utils.LjjDataHelper;
import cn.elretix.ble.utils.StringUtil;

public class LjjDevice extends BaseDevice {

    public LjjDevice(BluetoothDevice bluetoothDevice, String name, String deviceCompany, String address, int type) {
        super(bluetoothDevice, name, deviceCompany, address, type);
    }

    @Override
    public byte[] pkgData(String data) {
        try {
            // The frame is the a9 prefix, then the payload hex, then the StringUtil.xor result
            // over the prefixed text. For payload 0102 the xor input is a90102. If xor throws,
            // null is returned and no bytes are built.
            data = "a9" + data;
            data += StringUtil.xor(data);
        } catch (Exception e) {
            return null;
        }
        return StringUtil.parseHexStringToBytes(data);
    }

    @Override
    public String getWriteUUID() {
        return "0000fff2-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getServiceUUID() {
        return "0000fff0-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getReadUUID() {
        return "0000fff1-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String parseReceiveData(String data) {
        return LjjDataHelper.getInstance().parseRecData(this, data);
    }

    @Override
    public String parseControlEvent(ControlEvent message) {
        return LjjDataHelper.getInstance().parseControl(this, message);
    }
}
