package cn.elretix.api.bean;

import java.util.List;

/**
 * One page of diaries. count is the number of all the user's diaries; data holds the page's rows
 * as its first element.
 */
public class DiaryBean {
    private int count;
    private List<List<DataBean>> data;

    public int getCount() {
        return count;
    }

    public List<List<DataBean>> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String content;
        private String city;
        /**
         * One of 晴天, 阴天, 雨天.
         */
        private String weather;
        private String creat_time;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCity() {
            return city;
        }

        public String getWeather() {
            return weather;
        }

        public String getCreat_time() {
            return creat_time;
        }
    }
}
