package cn.elretix.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClubInfoBean {
    public String key;
    public String name;
    @SerializedName("abstract")
    public String _abstract;
    /**
     * Device type the club is for.
     */
    public int group;
    /**
     * 1 when the user owns the club.
     */
    public int owner;
    public List<ClubMemberBean> member;
}
