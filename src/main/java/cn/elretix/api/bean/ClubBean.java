package cn.elretix.api.bean;

public class ClubBean {
    public String key;
    public String name;
    /**
     * Device type the club is for.
     */
    public int group;
    /**
     * Number of members.
     */
    public int num;
}
