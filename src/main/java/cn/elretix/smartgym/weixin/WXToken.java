package cn.elretix.smartgym.weixin;

/**
 * WeChat's answer to sns/oauth2/access_token.
 */
public class WXToken {
    public String access_token;
    public String openid;
}
