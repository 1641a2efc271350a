package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Weibo SDK, which is not served: the sign-in handler. There is no Weibo app
 * here and no Weibo sign-in is ever started, so an activity result handed to it has nobody
 * waiting for it and is dropped.
 */
public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
