package cn.elretix.api.bean;

/**
 * One row of a ranking. Of the calorie and praise fields only the pair of the ranking's period is
 * present (day_*, month_* or the totals cal/praise); the others stay null.
 */
public class RankingBean {
    public String id;
    public String headurl;
    public String nickname;
    public String day_cal;
    public String month_cal;
    public String cal;
    public Integer day_praise;
    public Integer month_praise;
    public String praise;
    public int is_praise;
}
