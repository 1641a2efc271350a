/*
 * Holds the device-type list that DeviceInfoManager.initDeviceList loads from the devices.json
 * asset. The manager then looks entries up by type code or by nameUs.
 */
package cn.elretix.ble.entities;

import java.util.List;

public class DevicesBean {
    private List<DeviceInfoBean> deviceInfos;

    public List<DeviceInfoBean> getDeviceInfos() {
        return deviceInfos;
    }

    public void setDeviceInfos(List<DeviceInfoBean> deviceInfos) {
        this.deviceInfos = deviceInfos;
    }

    public static class DeviceInfoBean {
        private String name;
        /**
         * Used in BaseDevice.getDeviceId and by the reverse lookup, and shown as the display name
         * when the language is not Chinese.
         */
        private String nameUs;
        /**
         * Compared with the type constants in DeviceInfoManager; the first entry with an equal
         * value wins.
         */
        private int type;
        private String type_no;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameUs() {
            return nameUs;
        }

        public void setNameUs(String nameUs) {
            this.nameUs = nameUs;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getType_no() {
            return type_no;
        }

        public void setType_no(String type_no) {
            this.type_no = type_no;
        }
    }
}
