package cn.elretix.smartgym.weixin;

/**
 * WeChat's answer to sns/userinfo.
 */
public class WXUserInfo {
    public String openid;
    public String unionid;
    public String nickname;
    /** 1 male, 2 female, 0 unknown */
    public int sex;
    public String headimgurl;
    public String city;
    public String province;
    public String country;
}
