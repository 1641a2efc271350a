package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK, which is not served: the access token and open id of a QQ sign-in.
 */
public class QQToken {

    private String accessToken;
    private String openId;

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null;
    }
}
