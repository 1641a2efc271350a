package cn.elretix.smartgym.utils;

import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.utils.file.SaveUtil;

/**
 * The signed-in user. The sign is kept under the SaveUtil key "cmd", which LoginModel.exitLogin
 * clears; the user's profile is kept in memory only and is null when nobody is signed in.
 */
public class LoginUtils {
    private static final String CMD = "cmd";
    private static MyInfoBean loginUser;

    public static MyInfoBean getLoginUser() {
        return loginUser;
    }

    public static void setLoginedUser(MyInfoBean user) {
        loginUser = user;
    }

    public static boolean isLogin() {
        return loginUser != null;
    }

    public static void saveLocalSign(String sign) {
        SaveUtil.putString(SmartApp.getInstance(), CMD, sign);
    }

    public static String getLocalSign() {
        return SaveUtil.getString(SmartApp.getInstance(), CMD);
    }
}
