package cn.elretix.api.bean;

import java.util.List;

/**
 * The clubs the user joined and owns, and the user's unionid for the chat.
 */
public class ClubListBean {
    public List<ClubBean> joins;
    public List<ClubBean> owns;
    public String unionid;
}
