package cn.elretix.smartgym.data;

import cn.elretix.ble.manager.DeviceInfoManager;

/**
 * Machine kinds by device type, named from the device table in devices.json.
 */
public class DeviceList {

    /**
     * Null for a type the table does not hold.
     */
    public static Bean get(int deviceType) {
        String name = DeviceInfoManager.getInstance().getDeviceTypeName(deviceType);
        if (name == null) {
            return null;
        }
        Bean bean = new Bean();
        bean.name = name;
        return bean;
    }

    public static class Bean {
        public String name;
    }
}
