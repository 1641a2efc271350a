/*
 * Base class for screens that start third-party sign-in. It forwards activity results to the QQ
 * and Weibo handlers, and on each resume it acts on the WeChat status flag that WXEntryActivity
 * saves.
 */
package cn.elretix.smartgym.otherlogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.elretix.smartgym.qq.QQModel;
import cn.elretix.smartgym.weibo.WeiBoModel;
import cn.elretix.smartgym.weixin.WeiXinModel;
import cn.elretix.utils.file.SaveUtil;

import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

public abstract class BaseOtherLoginActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resetting the flag at creation stops a result left over from an earlier attempt from
		// being acted on.
		SaveUtil.putInt(this, "weixin", 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == Constants.REQUEST_LOGIN ||
				requestCode == Constants.REQUEST_APPBAR) {
			// QQ login results reach QQModel's login listener through this call.
			Tencent.onActivityResultData(requestCode,resultCode,data,
					QQModel.getInstance(this).getListener());
		} else if(requestCode == 32973) {
			// 微博SSO授权回调
			WeiBoModel.getInstance(this).getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		switch (SaveUtil.getInt(this, "weixin")) {
			case 1:
				String code = SaveUtil.getString(this, "code");
				WeiXinModel.getInstance(this).getUserInfo(code);
				break;
			case 2:
				WeiXinModel.getInstance(this).cancel();
				break;
			case 3:
				WeiXinModel.getInstance(this).error();
				break;
			default:
				break;
		}
		// Cleared after dispatch so that each saved result is handled only once and not again on
		// the next resume.
		SaveUtil.putInt(this, "weixin", 0);
	}

}
