/*
 * Holds the company list that DeviceInfoManager.initDeviceList loads from the companyInfos.json
 * asset. getCompanyName matches a tag against each entry's tag and returns that entry's name;
 * nameUs is carried alongside.
 */
package cn.elretix.ble.entities;

import java.util.List;

public class CompanyBean {

    private List<ComponyInfosBean> componyInfos;

    public List<ComponyInfosBean> getComponyInfos() {
        return componyInfos;
    }

    public void setComponyInfos(List<ComponyInfosBean> componyInfos) {
        this.componyInfos = componyInfos;
    }

    public static class ComponyInfosBean {
        /**
         * Returned by DeviceInfoManager.getCompanyName when this entry's tag equals the requested
         * tag.
         */
        private String name;
        private String nameUs;
        private String tag;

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

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
