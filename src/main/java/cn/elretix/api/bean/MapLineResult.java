/*
 * Holds the routes offered for a device. The reply gives a count and, for each route, its line,
 * name, image file, pop value, leg lengths and points as latitude and longitude pairs, all read
 * through getters.
 */
package cn.elretix.api.bean;

import java.util.List;

/**
 * The map routes offered for a device.
 */
public class MapLineResult {
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String line;
        private String name;
        /**
         * Image file under the atlas folder.
         */
        private String src;
        private int pop;
        /**
         * Metres of each leg between two points of arr.
         */
        private List<Integer> dis;
        /**
         * Points in route order. With n points there are n-1 legs between neighbours, so dis entry
         * i is the metres from point i to point i+1. For example, 3 points with dis [200, 300]
         * make a 500 m route.
         */
        private List<ArrBean> arr;

        public String getLine() {
            return line;
        }

        public String getName() {
            return name;
        }

        public String getSrc() {
            return src;
        }

        public int getPop() {
            return pop;
        }

        public List<Integer> getDis() {
            return dis;
        }

        public List<ArrBean> getArr() {
            return arr;
        }

        public static class ArrBean {
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
