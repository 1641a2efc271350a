/*
 * Wraps the Tencent QQ SDK for sign-in and sharing behind one shared instance. getInstance binds
 * the current activity and recreates the static Tencent object, so later calls use the activity
 * passed last. login starts QQ authorization with iUiListener. When BaseOtherLoginActivity routes
 * the result back through getListener, the listener stores the token, fetches the profile and
 * reports an OtherUserInfo to the saved ILoginCallBack.
 */
package cn.elretix.smartgym.qq;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.elretix.smartgym.otherlogin.ILoginCallBack;
import cn.elretix.smartgym.otherlogin.OtherUserInfo;
import cn.elretix.utils.android.AppInfoUtil;
import cn.elretix.utils.log.LogUtil;
import cn.elretix.utils.log.ToastUtil;

import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQModel {

	private static QQModel instance=new QQModel();
	public static QQModel getInstance(Activity context) {
		instance.context=context;
		// A new Tencent object is created on every call and replaces the static one that all
		// methods share.
		tencent=Tencent.createInstance(APPID, context);
		return instance;
	}

	private static final String APPID="";
	private Activity context;
	private final String pkg="com.tencent.mobileqq";
	private ILoginCallBack callBack;


	private static Tencent tencent;
	/**
	 * QQ登录
	 */
	public void login(ILoginCallBack callBack){
		// Without the QQ client installed, a toast is shown and callBack stays unchanged.
		if(!AppInfoUtil.isInstalled(context, pkg)){
			ToastUtil.toastLong(context, "未发现QQ手机客户端");
			return;
		}
		this.callBack=callBack;
		// The callback is stored before login starts because the listener reports through it
		// later.
		tencent.login(context, "all", iUiListener);
	}

	// QQ分享回调
	public IUiListener shareIUiListener=new IUiListener() {
		// Share results are ignored, since all three callbacks are empty.
		@Override
		public void onError(UiError error) {
		}

		@Override
		public void onComplete(Object response) {
		}

		@Override
		public void onCancel() {
		}
	};

	/**
	 * Shares a link card of the default type; the preview image is always the fixed URL below, not
	 * one supplied by the caller.
	 */
	public void shareWeb(String url,String title,String descrip){

		if(!AppInfoUtil.isInstalled(context, pkg)){
			ToastUtil.toastLong(context, "未发现QQ手机客户端");
			return;
		}

		Bundle share = new Bundle();
		share.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		share.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		share.putString(QQShare.SHARE_TO_QQ_SUMMARY, descrip);
		//这条分享消息被好友点击后的跳转URL。
		share.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
		//分享的图片
		share.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://www.fitapp.example/images/icon.png");
		//最后调用SDK提供的分享接口，分享消息。
		tencent.shareToQQ(context, share, shareIUiListener);


	}

	public void shareImg(String url,String title,String descrip){

		if(!AppInfoUtil.isInstalled(context, pkg)){
			ToastUtil.toastLong(context, "未发现QQ手机客户端");
			return;
		}

		Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, descrip);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
		// The same url serves as both the target link and the local image path.
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, url);
		tencent.shareToQQ(context, params, shareIUiListener);
	}


	private IUiListener iUiListener=new IUiListener() {

		@Override
		public void onError(UiError error) {
			LogUtil.i("onError***");
			callBack.onError(error.errorMessage);
		}

		@Override
		public void onComplete(Object response) {
			LogUtil.i("onComplete1***"+new Gson().toJson(response));
			JSONObject json = (JSONObject) response;
			try {
				String openID;
				// A missing access_token or expires_in throws JSONException, which is caught below
				// and reported through callBack.onError.
				String accessToken = json.getString("access_token");
				String expires = json.getString("expires_in");
				try {
					openID = json.getString("openid");
				}catch (Exception e){
					e.printStackTrace();
					openID = null;
				}
				// The session is updated only when the token, expiry and openid are all non-empty;
				// otherwise the profile request still proceeds without setting them.
				if (!TextUtils.isEmpty(accessToken)
						&& !TextUtils.isEmpty(expires)
						&& !TextUtils.isEmpty(openID)) {
					tencent.setAccessToken(accessToken, expires);
					tencent.setOpenId(openID);
				}
				LogUtil.i("onComplete2***");
				// Captured for the inner listener, which reports it as uid; it is null when openid
				// was absent.
				String uid = openID;
				UserInfo mInfo = new UserInfo(instance.context, tencent.getQQToken());
				mInfo.getUserInfo(new IUiListener() {
					@Override
					public void onError(UiError uiError) {
						callBack.onError(uiError.errorMessage);
					}

					@Override
					public void onComplete(Object profile) {
						Gson gson=new Gson();
						LogUtil.i("onComplete3***"+gson.toJson(profile));
						// Serializing the profile with Gson and reading it back as QQUser exposes
						// its fields through nameValuePairs.
						QQUser user=gson.fromJson(gson.toJson(profile), QQUser.class);
						OtherUserInfo userInfo=new OtherUserInfo();
						userInfo.head=user.nameValuePairs.figureurl_qq_2;
						userInfo.name=user.nameValuePairs.nickname;
						// A gender equal to the compared value gives sex "1", and any other value
						// gives "0".
						if(user.nameValuePairs.gender.equals("男")){
							userInfo.sex="1";
						}else{
							userInfo.sex="0";
						}
						userInfo.uid=uid;
						callBack.onSuccess(userInfo);
					}

					@Override
					public void onCancel() {
						callBack.onCancel();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
				callBack.onError(e.getMessage());
			}

		}

		@Override
		public void onCancel() {
			LogUtil.i("onCancel***");
			callBack.onCancel();
		}
	};

	public IUiListener getListener() {
		return iUiListener;
	}
}
