/*
 * Holds training records as text values for calories, time, distance, steps and creation time,
 * each read through a getter and left for callers to parse.
 */
package cn.elretix.api.bean;

import java.util.List;

/**
 * Training records, newest first.
 */
public class DataRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cal;
        /**
         * Seconds.
         */
        private String time;
        /**
         * Tenths of a kilometre.
         */
        private String dis;
        private String step;
        private String creat_time;

        public String getCal() {
            return cal;
        }

        /**
         * Raw text in seconds, so "3600" stands for one hour of training.
         */
        public String getTime() {
            return time;
        }

        /**
         * Raw text in tenths of a kilometre, so "52" stands for 5.2 km.
         */
        public String getDis() {
            return dis;
        }

        public String getStep() {
            return step;
        }

        public String getCreat_time() {
            return creat_time;
        }
    }
}
