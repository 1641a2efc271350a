package cn.elretix.api.bean;

import java.util.List;

/**
 * Training records grouped by day. count is the number of days in all.
 */
public class DatasBean {
    public int count;
    public List<Data> data;

    public static class Data {
        public String date;
        public String sumCal;
        /**
         * JSON object of DeviceDataEntity, one per device used that day.
         */
        public Object arr;
    }
}
