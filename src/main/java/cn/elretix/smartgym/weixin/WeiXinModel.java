/*
 * Wraps the WeChat OpenSDK for sign-in and sharing through one shared static instance. getInstance
 * reads appKey, so init must run first; each getInstance call also rebinds the activity and
 * rebuilds the static IWXAPI. login stores a callback and sends an auth request. getUserInfo later
 * trades an auth code for a token and then for the user profile, using two chained Retrofit calls,
 * and reports to that same callback, as cancel and error do. The share methods build a webpage or
 * image message for the chat or timeline scene, and each public entry first checks that the client
 * is installed.
 */
package cn.elretix.smartgym.weixin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.elretix.smartgym.otherlogin.ILoginCallBack;
import cn.elretix.smartgym.otherlogin.OtherUserInfo;
import cn.elretix.utils.android.AppInfoUtil;
import cn.elretix.utils.log.LogUtil;
import cn.elretix.utils.log.ToastUtil;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class WeiXinModel {
    /**
     * Package name given to AppInfoUtil.isInstalled; when it is missing, the methods show a toast
     * and return without sending anything.
     */
    private final String pkg = "com.tencent.mm";

    /**
     * Static and set only by init; the key is read by getInstance and by the token request, while
     * appSecret is read only by the token request.
     */
    private static String appKey;
    private static String appSecret;
    private Activity context;
    private static IWXAPI iwxapi;
    /**
     * Created eagerly; context and callBack belong to this one object, so a later getInstance or
     * login call overwrites what an earlier caller set.
     */
    private static WeiXinModel instance = new WeiXinModel();
    private ILoginCallBack callBack;

    /**
     * Each call creates and registers a fresh IWXAPI, so getIwxapi returns the one from the latest
     * call.
     */
    public static WeiXinModel getInstance(Activity context) {
        instance.context = context;
        iwxapi = WXAPIFactory.createWXAPI(context, appKey);
        iwxapi.registerApp(appKey);
        return instance;
    }

    public static void init(String key,String secret){
        appKey = key;
        appSecret = secret;
    }


    /**
     * 登陆
     */
    public void login(ILoginCallBack callBack) {
        if (!AppInfoUtil.isInstalled(context, pkg)) {
            ToastUtil.toastLong(context, "未发现微信手机客户端");
            return;
        }
        // Stored only after the install check passes, so when the client is missing, any earlier
        // callback stays in place for cancel, error and getUserInfo.
        this.callBack = callBack;
        final SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user-info access, which the later userinfo request in getUserInfo
        // depends on.
        req.scope = "snsapi_userinfo";
        iwxapi.sendReq(req);
    }

    /**
     * Despite the name, this posts to WXSceneTimeline, while the four-argument shareWeb posts to
     * WXSceneSession.
     */
    public void shareWebToFriend(int picResId, String url, String title, String content) {
        if (!AppInfoUtil.isInstalled(context, pkg)) {
            ToastUtil.toastLong(context, "未发现微信手机客户端");
            return;
        }
        shareWeb(picResId,url,title,content,SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareWeb(int picResId, String url, String title, String content) {
        if (!AppInfoUtil.isInstalled(context, pkg)) {
            ToastUtil.toastLong(context, "未发现微信手机客户端");
            return;
        }
        shareWeb(picResId,url,title,content,SendMessageToWX.Req.WXSceneSession);
    }
    private void shareWeb(int picResId, String url, String title, String content,int scene){
        if (!AppInfoUtil.isInstalled(context, pkg)) {
            ToastUtil.toastLong(context, "未发现微信手机客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // The thumbnail comes from a drawable resource id rather than from a bitmap the caller
        // supplies.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), picResId);
        msg.thumbData = Util.bmpToByteArray(thumb, true);  //设置缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix keeps webpage and image requests apart in the transaction id.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        iwxapi.sendReq(req);
    }

    public void shareImg(Bitmap bitmap,String title,String content){
        if (!AppInfoUtil.isInstalled(context, pkg)) {
            ToastUtil.toastLong(context, "未发现微信手机客户端");
            return;
        }
        shareImg(bitmap,title,content,SendMessageToWX.Req.WXSceneSession);
    }
    /**
     * Like shareWebToFriend, this sends to WXSceneTimeline, while shareImg sends to
     * WXSceneSession.
     */
    public void shareImgToFriend(Bitmap bitmap,String title,String content){
        if (!AppInfoUtil.isInstalled(context, pkg)) {
            ToastUtil.toastLong(context, "未发现微信手机客户端");
            return;
        }
        shareImg(bitmap,title,content,SendMessageToWX.Req.WXSceneTimeline);
    }
    private void shareImg(Bitmap bitmap,String title,String content,int scene) {
        if (!AppInfoUtil.isInstalled(context, pkg)) {
            ToastUtil.toastLong(context, "未发现微信手机客户端");
            return;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        msg.title = title;
        msg.description = content;
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        iwxapi.sendReq(req);
    }

    /**
     * Appends the current millisecond time, for example "img" and 1234 give "img1234"; a null type
     * gives only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    public IWXAPI getIwxapi(){
        return iwxapi;
    }

    /**
     * Forwards to the callback stored by login and does nothing if none was stored; error passes
     * an empty message.
     */
    public void cancel() {
        if (callBack != null) {
            callBack.onCancel();
        }
    }

    public void error() {
        if (callBack != null) {
            callBack.onError("");
        }

    }

    /**
     * Standard OAuth2 code exchange; the response carries access_token and openid for the second
     * request.
     */
    private interface  IGetToken{
        @GET("oauth2/access_token")
        Call<WXToken> getResult(@Query("appid") String appid,@Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grand_type);
    }

    private interface  IGetUserInfo{
        @GET("userinfo")
        Call<WXUserInfo> getResult(@Query("access_token") String access_token, @Query("openid") String openid);
    }

    /**
     * Exchanges the auth code for a token, then fetches the profile with that token; both requests
     * are asynchronous, so results reach callBack only from the Retrofit callbacks, never from
     * this method.
     */
    public void getUserInfo(final String code) {
        OkHttpClient client = new OkHttpClient();

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(cn.elretix.api.utils.ChannelUtils.onServer("https://api.weixin.qq.com/sns/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IGetToken iGetToken = retrofit.create(IGetToken.class);
        // appKey and appSecret come from init, and grant_type is fixed to authorization_code.
        Call<WXToken> call = iGetToken.getResult(appKey, appSecret, code, "authorization_code");
        call.enqueue(new Callback<WXToken>() {
            @Override
            public void onResponse(Call<WXToken> call, Response<WXToken> response) {
                WXToken token = response.body();
                LogUtil.i("onResponse***" + response.code());
                // Retrofit leaves the body null for an unsuccessful status, so the HTTP reason
                // phrase becomes the error message.
                if (token == null) {
                    callBack.onError(response.message());
                    return;
                }

                // Built from the same Retrofit instance, so userinfo resolves against the same
                // base URL as the token call.
                IGetUserInfo iGetUserInfo = retrofit.create(IGetUserInfo.class);
                Call<WXUserInfo> userInfoCall = iGetUserInfo.getResult(token.access_token,token.openid);
                userInfoCall.enqueue(new Callback<WXUserInfo>() {
                    @Override
                    public void onResponse(Call<WXUserInfo> call, Response<WXUserInfo> response) {
                        WXUserInfo wxUserInfo = response.body();
                        if (wxUserInfo == null) {
                            if (callBack != null) {
                                callBack.onError(response.message());
                            }
                            return;
                        }
                        OtherUserInfo otherUserInfo = new OtherUserInfo();
                        // Only 1 maps to "1"; any other value, such as 0 or 2, maps to "0".
                        if(wxUserInfo.sex==1)
                            otherUserInfo.sex="1";
                        else
                            otherUserInfo.sex="0";
                        // The uid is the unionid, not the openid used for the request.
                        otherUserInfo.uid = wxUserInfo.unionid;
                        otherUserInfo.name = wxUserInfo.nickname;
                        otherUserInfo.head = wxUserInfo.headimgurl;
                        // Keeps the full profile as JSON for fields OtherUserInfo does not copy.
                        otherUserInfo.json = new Gson().toJson(response.body());
                        if (callBack != null) {
                            callBack.onSuccess(otherUserInfo);
                        }
                    }

                    @Override
                    public void onFailure(Call<WXUserInfo> call, Throwable t) {
                        if (callBack != null) {
                            callBack.onError(t.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<WXToken> call, Throwable t) {
                callBack.onError(t.getMessage());
            }
        });
    }
}
