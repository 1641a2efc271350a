package cn.elretix.api.bean;

/**
 * Training days: the longest run of days in a row, and the days counted in all.
 */
public class MyBadgeBean {
    public int highest_days;
    public int count_days;
}
