package cn.elretix.smartgym.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.login.LoginModel;
import cn.elretix.utils.file.SaveUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilsTest {

    @Test
    public void signIsKeptUnderCmdAndLogoutClearsIt() {
        LoginUtils.saveLocalSign("sign-1");
        LoginUtils.setLoginedUser(new MyInfoBean());
        assertEquals("sign-1", SaveUtil.getString(SmartApp.getInstance(), "cmd"));
        assertTrue(LoginUtils.isLogin());

        LoginModel.getInstance().exitLogin();

        assertEquals("", LoginUtils.getLocalSign());
        assertFalse(LoginUtils.isLogin());
    }

    @Test
    public void missingWeChatStatusReadsZero() {
        assertEquals(0, SaveUtil.getInt(SmartApp.getInstance(), "weixin"));
    }
}
