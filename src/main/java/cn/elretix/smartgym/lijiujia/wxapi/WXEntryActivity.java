/*
 * Receives WeChat SDK request and response callbacks and turns each response into flags saved
 * through SaveUtil. "weixin" becomes 1 with the auth "code" stored, 2 on user cancel, or 3 on any
 * other error code. The activity then finishes, and BaseOtherLoginActivity.onResume reads and
 * clears the flag.
 */
package cn.elretix.smartgym.lijiujia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.elretix.smartgym.weixin.WeiXinModel;
import cn.elretix.utils.file.SaveUtil;
import cn.elretix.utils.log.LogUtil;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onReq(BaseReq baseReq) {
		LogUtil.i("onReq***"+new Gson().toJson(baseReq));
	}

	@Override
	public void onResp(BaseResp baseResp) {
		LogUtil.i("onResp***"+new Gson().toJson(baseResp));
		switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// Only auth responses carry a code and set status 1; a share's answer starts no
				// sign-in.
				if(baseResp instanceof SendAuth.Resp){
					SaveUtil.putString(this, "code", ((SendAuth.Resp) baseResp).code);
					SaveUtil.putInt(this, "weixin", 1);
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				SaveUtil.putInt(this, "weixin", 2);
				break;
			default:
				SaveUtil.putInt(this, "weixin", 3);
				break;
		}
		// Finishing in every branch returns the user to the screen that started the request, and
		// that screen's onResume acts on the flag.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the intent keeps getIntent in step with the latest launch.
		setIntent(intent);
		WeiXinModel.getInstance(this).getIwxapi().handleIntent(intent, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			WeiXinModel.getInstance(this).getIwxapi().handleIntent(getIntent(), this);
		}catch (Exception e){

		}
	}

}
