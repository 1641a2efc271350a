/*
 * On any broadcast it receives, clears the login state through LoginModel's exitLogin and then
 * ends the whole process with System.exit.
 */
package cn.elretix.smartgym.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.elretix.smartgym.login.LoginModel;

public class LanguageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LoginModel.getInstance().exitLogin();
        System.exit(0);
    }
}
