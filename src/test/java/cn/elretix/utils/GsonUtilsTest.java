package cn.elretix.utils;

import static org.junit.Assert.assertNull;

import cn.elretix.smartgym.weixin.WXUserInfo;

import org.junit.Test;

public class GsonUtilsTest {

    /**
     * LoginModel stops a WeChat sign-in when the user info does not parse.
     */
    @Test
    public void badJsonGivesNull() {
        assertNull(GsonUtils.fromJson("{\"sex\":\"x", WXUserInfo.class));
        assertNull(GsonUtils.fromJson((String) null, WXUserInfo.class));
    }
}
