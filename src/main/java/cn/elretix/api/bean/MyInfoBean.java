package cn.elretix.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user's profile, with the day, month and total figures the rank page shows.
 */
public class MyInfoBean {
    public String id;
    public String headurl;
    public String nickname;
    public String city;
    @SerializedName("abstract")
    public String _abstract;
    /**
     * 1 means male.
     */
    public int sex;
    public int age;
    /**
     * In centimetres.
     */
    public float height;
    public float weight;
    /**
     * 1 when the user has already praised himself today.
     */
    public int is_praise;
    public float day_cal;
    public String month_cal;
    public String total_cal;
    public int day_praise;
    public int month_praise;
    public int praise;
    public int my_rank_day;
    public int my_rank_month;
    public int recordRank;
}
