package cn.elretix.smartgym.weibo;

import android.app.Activity;

import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * Weibo sign-in. Only the SSO handler is used: BaseOtherLoginActivity passes it Weibo's activity
 * results.
 */
public class WeiBoModel {
    private static WeiBoModel instance = new WeiBoModel();
    private SsoHandler ssoHandler;

    /**
     * Binds the shared instance to this activity, like QQModel and WeiXinModel.
     */
    public static WeiBoModel getInstance(Activity context) {
        instance.ssoHandler = new SsoHandler(context);
        return instance;
    }

    public SsoHandler getSsoHandler() {
        return ssoHandler;
    }
}
