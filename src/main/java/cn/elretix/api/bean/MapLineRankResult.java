/*
 * Holds a route ranking reply. It has the user's own row, with nickname, headurl, rank, calories
 * and the point reached, and a list of other rows that carry only nickname, headurl and calories.
 * Fields are filled from the reply and read through getters.
 */
package cn.elretix.api.bean;

import java.util.List;

/**
 * Ranking of a map route, with the user's own row.
 */
public class MapLineRankResult {
    private MyinfoBean myinfo;
    private List<ListBean> list;

    public MyinfoBean getMyinfo() {
        return myinfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class MyinfoBean {
        private String nickname;
        private String headurl;
        private int rank;
        /**
         * Calories come as text, unlike rank, so a caller must parse them before comparing rows.
         */
        private String cal;
        /**
         * Index of the last point of the route the user reached.
         */
        private int place;

        public String getNickname() {
            return nickname;
        }

        public String getHeadurl() {
            return headurl;
        }

        public int getRank() {
            return rank;
        }

        public String getCal() {
            return cal;
        }

        /**
         * Point index on the route's arr list of MapLineResult, so comparing it with that list's
         * length shows how far along the route the user is.
         */
        public int getPlace() {
            return place;
        }
    }

    public static class ListBean {
        private String nickname;
        private String headurl;
        private String cal;

        public String getNickname() {
            return nickname;
        }

        public String getHeadurl() {
            return headurl;
        }

        public String getCal() {
            return cal;
        }
    }
}
