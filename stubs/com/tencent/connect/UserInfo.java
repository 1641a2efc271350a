package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stand-in for the QQ SDK, which is not served: asks for the signed-in user's profile. There is
 * no QQ server here, so the listener is told an error (or that there is no sign-in).
 */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        String message = token == null || !token.isSessionValid()
                ? "Not signed in to QQ" : "No QQ server can be reached here";
        listener.onError(new UiError(message));
    }
}
