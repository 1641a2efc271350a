package cn.elretix.api.bean;

public class ClubMemberBean {
    public String id;
    public String headurl;
    public String nickname;
    /**
     * Set by the members screen, not by the server.
     */
    public boolean canDel;
}
