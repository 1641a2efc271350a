/*
 * Runs the account flows through the real screens, starting from HomeActivity: registering,
 * logging in and out, editing the profile with an avatar upload, signing in with WeChat and
 * handling a locale change. startApp builds the home screen and drains the main looper; the
 * screens that follow are reached through next, and the Mine tab through mine, which searches the
 * fragment manager. The logged-in user, the saved local sign and RetrofitUtil.cmd carry over
 * between steps. freshProcess resets the in-memory parts of that state to act like a new process.
 * answerFromWeChat copies how WeChat hands a response back: home is paused, the response goes over
 * the SDK channel to WXEntryActivity, and the test then resumes home itself.
 */
package cn.elretix.smartgym.ui.login;

import static cn.elretix.smartgym.TestBackend.idle;
import static cn.elretix.smartgym.TestScreens.click;
import static cn.elretix.smartgym.TestScreens.next;
import static cn.elretix.smartgym.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.elretix.api.API;
import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.api.utils.ChannelUtils;
import cn.elretix.api.utils.RetrofitUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.TestBackend;
import cn.elretix.smartgym.lijiujia.wxapi.WXEntryActivity;
import cn.elretix.smartgym.login.LoginModel;
import cn.elretix.smartgym.otherlogin.ILoginCallBack;
import cn.elretix.smartgym.otherlogin.OtherUserInfo;
import cn.elretix.smartgym.receiver.LanguageReceiver;
import cn.elretix.smartgym.ui.home.HomeActivity;
import cn.elretix.smartgym.ui.mine.MineFragment;
import cn.elretix.smartgym.ui.person.PersonInfoActivity;
import cn.elretix.smartgym.ui.regist.RegisterActivity;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.weixin.WeiXinModel;
import cn.elretix.utils.file.SaveUtil;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: register, log in, log out, profile, WeChat sign-in, locale change; from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Starts the backend once for every test of the class.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    /**
     * Not a JUnit hook: tests call it where they want a simulated restart. It sets cmd to null,
     * not the empty string.
     */
    public void freshProcess() {
        // what a new process starts with; only the saved sign outlives it
        LoginUtils.setLoginedUser(null);
        RetrofitUtil.cmd = null;
    }

    @Test
    public void registerChecksThePasswordsThenSignsUp() throws Exception {
        HomeActivity home = startApp().get();
        click(mine(home, R.id.bt_login));
        // next returns the screen the last tap started, typed as LoginActivity.
        LoginActivity login = next(LoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        RegisterActivity register = next(RegisterActivity.class);

        type(register, R.id.et_user_name, "newcomer@example.com");
        // A matching but short pair must fail on length alone; the different pair below must fail
        // on the mismatch.
        type(register, R.id.et_psw, "short");
        type(register, R.id.et_psw_again, "short");
        click(register.findViewById(R.id.register_btn));
        assertEquals(register.getString(R.string.error_psw_length), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_psw, "password1");
        type(register, R.id.et_psw_again, "password2");
        click(register.findViewById(R.id.register_btn));
        assertEquals(register.getString(R.string.error_psw_not_same), ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_psw_again, "password1");
        click(register.findViewById(R.id.register_btn));
        TestBackend.waitFor(register::isFinishing);
        // A finished register screen must leave a non-empty saved sign, and the Mine tab shows the
        // part of the address before the @.
        assertFalse(LoginUtils.getLocalSign().isEmpty());
        assertShowsUser(home, "newcomer");
    }

    @Test
    public void loginKeepsTheSignAndShowsTheUserOrTheServersMessage() throws Exception {
        TestBackend.await(API.get().register("member@example.com", "password1", "password1"));
        // Clears the request sign, so home starts logged out and the login must come from the
        // login screen.
        RetrofitUtil.cmd = null;
        HomeActivity home = startApp().get();
        click(mine(home, R.id.bt_login));
        LoginActivity login = next(LoginActivity.class);

        type(login, R.id.et_user_name, "member@example.com");
        type(login, R.id.et_psw, "password2");
        click(login.findViewById(R.id.login_bt));
        // The failure toast joins "login fail" and the server's message without a separator; the
        // screen stays open and nothing is saved.
        TestBackend.waitFor(() -> "login failwrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", LoginUtils.getLocalSign());

        type(login, R.id.et_psw, "password1");
        click(login.findViewById(R.id.login_bt));
        TestBackend.waitFor(login::isFinishing);
        // After success, the sign used for requests and the saved sign match.
        assertEquals(RetrofitUtil.cmd, LoginUtils.getLocalSign());
        assertEquals("member", LoginUtils.getLoginUser().nickname);
        assertShowsUser(home, "member");
    }

    @Test
    public void logoutClearsTheSignForGoodAndASignLogsBackInAtStart() throws Exception {
        String sign = TestBackend.signUp("leaver@example.com");
        freshProcess();
        HomeActivity home = startApp().get();
        TestBackend.waitFor(LoginUtils::isLogin);
        // After the restart, the login comes from the saved sign, which becomes the request sign
        // again.
        assertEquals(sign, RetrofitUtil.cmd);
        assertEquals("leaver", LoginUtils.getLoginUser().nickname);

        click(mine(home, R.id.exit_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        // The logout empties the saved sign as well as the in-memory user.
        assertEquals("", LoginUtils.getLocalSign());
        assertFalse(LoginUtils.isLogin());
        assertEquals(View.GONE, mine(home, R.id.tv_name).getVisibility());
        assertEquals(View.VISIBLE, mine(home, R.id.bt_login).getVisibility());

        freshProcess();
        HomeActivity again = startApp().get();
        // Lets any startup work finish; the empty saved sign must leave the new start logged out.
        idle();
        assertFalse(LoginUtils.isLogin());
        assertEquals(View.VISIBLE, mine(again, R.id.bt_login).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileChecksItsFieldsUploadsTheAvatarAndSaves() throws Exception {
        TestBackend.signUp("profile@example.com");
        HomeActivity home = startApp().get();
        TestBackend.waitFor(LoginUtils::isLogin);
        click(mine(home, R.id.ll_person_info));
        PersonInfoActivity person = next(PersonInfoActivity.class);
        TestBackend.waitFor(() -> "profile".equals(text(person, R.id.et_nickname)));

        int[] fields = {R.id.et_age, R.id.et_nickname, R.id.et_weight, R.id.et_height};
        int[] messages = {R.string.error_age, R.string.error_nickname, R.string.error_weight, R.string.error_height};
        String[] values = {"31", "Runner", "70.5", "182"};
        // Each field in turn is emptied, checked against its own error message, then refilled, so
        // the next save gets as far as the next field.
        for (int i = 0; i < fields.length; i++) {
            type(person, fields[i], "");
            click(person.findViewById(R.id.save_btn));
            assertEquals(person.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            type(person, fields[i], values[i]);
        }
        click(person.findViewById(R.id.ll_sex));
        // The sex choice opens a popup window; tv_male sets the text that the server later stores
        // as sex 1.
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_male));
        assertEquals(person.getString(R.string.male), text(person, R.id.sex_tv));

        // camera: the camera app writes the picture to the Uri it was given
        Intent camera = pickAvatar(person, R.id.tv_take);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // EXTRA_OUTPUT is a file Uri, so writing PNG bytes to its path does what a camera app
        // would; the camera's result then carries no data.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            out.write(picture(Color.RED));
        }
        uploadAnswer(person, camera, null);
        // gallery: the picked picture comes as a content Uri
        Intent gallery = pickAvatar(person, R.id.tv_choose);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The gallery result points at a content Uri, so the shadow content resolver must serve
        // the picture's bytes for it.
        shadowOf(person.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture(Color.BLUE)));
        uploadAnswer(person, gallery, new Intent().setData(picked));

        click(person.findViewById(R.id.save_btn));
        TestBackend.waitFor(person::isFinishing);
        assertEquals(person.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        MyInfoBean saved = TestBackend.await(API.get().myInfo()).data;
        assertEquals("Runner", saved.nickname);
        assertEquals(31, saved.age);
        assertEquals(1, saved.sex);
        assertEquals(70.5, saved.weight, 0.01);
        assertEquals(182, saved.height, 0.01);
        // The saved avatar URL lies under the server URL in files/pic-, so it comes from the
        // upload, not from the picked Uri.
        assertTrue(saved.headurl.startsWith(ChannelUtils.getServerUrl() + "files/pic-"));

        // issue 27: the screen left while a picture goes up takes the upload and its dialog with it
        click(mine(home, R.id.ll_person_info));
        // The second profile screen is built from the intent that the Mine tap queued.
        ActivityController<PersonInfoActivity> again = Robolectric.buildActivity(PersonInfoActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        Intent pick = pickAvatar(again.get(), R.id.tv_choose);
        shadowOf(again.get().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture(Color.GREEN)));
        ShadowToast.reset();
        // The result arrives and the screen is destroyed before the upload can run, so once idle,
        // no progress dialog may be showing and no toast may appear.
        shadowOf(again.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        again.pause().stop().destroy();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void weChatSignInLogsInAndAShareAnswerDoesNot() throws Exception {
        // the host's part: WeChat's package is on the phone, and its answers come from here
        PackageInfo weChat = new PackageInfo();
        // A package named as WeChat, with a signature, makes the SDK treat WeChat as installed.
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0123")};
        shadowOf(app().getPackageManager()).installPackage(weChat);
        ActivityController<HomeActivity> controller = startApp();
        HomeActivity home = controller.get();
        click(mine(home, R.id.bt_wx_login));

        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-code-1";
        // The test expects the shown name to be the auth code itself.
        answerFromWeChat(controller, auth);
        controller.resume();
        TestBackend.waitFor(LoginUtils::isLogin);
        assertEquals(RetrofitUtil.cmd, LoginUtils.getLocalSign());
        assertShowsUser(home, "wx-code-1");

        // issue 11 item 7: after a logout, a share's answer must not sign in again
        LoginModel.getInstance().exitLogin();
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_OK;
        answerFromWeChat(controller, share);
        // The share answer leaves the stored weixin value at 0, and after the resume nobody is
        // logged in.
        assertEquals(0, SaveUtil.getInt(app(), "weixin"));
        controller.resume();
        idle();
        assertFalse(LoginUtils.isLogin());
        assertEquals("", LoginUtils.getLocalSign());
    }

    @Test
    public void weChatSignInTellsTheCallerWhenWeChatsServerFails() throws Exception {
        // WeChat's server is busy: the token (code "busy"), or after a token the user info, answers 503
        HttpServer weChatServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        weChatServer.createContext("/", exchange -> {
            byte[] token = "{\"access_token\":\"t1\",\"openid\":\"o1\"}".getBytes();
            boolean ok = exchange.getRequestURI().toString().contains("code=token-ok");
            exchange.sendResponseHeaders(ok ? 200 : 503, ok ? token.length : -1);
            exchange.getResponseBody().write(ok ? token : new byte[0]);
            exchange.close();
        });
        weChatServer.start();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0123")};
        shadowOf(app().getPackageManager()).installPackage(weChat);
        ActivityController<HomeActivity> controller = startApp();
        // The login callbacks may run on another thread than the test that polls the list.
        List<String> told = new CopyOnWriteArrayList<>();
        String server = System.getProperty(ChannelUtils.SERVER_PROPERTY);
        // Points the requests at the local server until the finally block restores the old value.
        System.setProperty(ChannelUtils.SERVER_PROPERTY, "http://127.0.0.1:" + weChatServer.getAddress().getPort() + "/");
        try {
            for (String code : new String[]{"busy", "token-ok"}) {
                // Counted before the login starts, so the wait below needs exactly one new answer.
                int answers = told.size() + 1;
                WeiXinModel.getInstance(controller.get()).login(new ILoginCallBack() {
                    @Override
                    public void onSuccess(OtherUserInfo info) {
                        told.add(info.name);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(String msg) {
                        told.add(msg);
                    }
                });
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.errCode = BaseResp.ErrCode.ERR_OK;
                auth.code = code;
                // With "busy", the token request fails. With "token-ok", the token comes back and
                // the user-info request that follows gets 503.
                answerFromWeChat(controller, auth);
                controller.resume();
                TestBackend.waitFor(() -> told.size() == answers);   // issue 28: the NPE left it untold
            }
        } finally {
            System.setProperty(ChannelUtils.SERVER_PROPERTY, server);
            weChatServer.stop(0);
        }
        // Both failures reach onError with the HTTP reason phrase, and neither logs the user in.
        assertEquals(Arrays.asList("Service Unavailable", "Service Unavailable"), told);
        assertFalse(LoginUtils.isLogin());
    }

    @Test
    public void localeChangeLogsOutAndEndsTheApp() throws Exception {
        TestBackend.signUp("traveller@example.com");
        Intent changed = new Intent(Intent.ACTION_LOCALE_CHANGED);
        List<BroadcastReceiver> receivers = shadowOf(app()).getReceiversForIntent(changed);
        // Exactly one receiver is registered for the locale change, and it is a LanguageReceiver.
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof LanguageReceiver);

        SecurityManager before = System.getSecurityManager();
        // This security manager permits everything except exit, which it turns into an exception,
        // so the test survives the app ending itself.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            receivers.get(0).onReceive(app(), changed);
            fail("the app goes on");
        } catch (SecurityException exit) {
            // The receiver ends the process with status 0 after clearing the login state checked
            // below.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals("", LoginUtils.getLocalSign());
        assertFalse(LoginUtils.isLogin());
    }

    // ---------------------------------------------------------------- the host's and user's part

    private static ActivityController<HomeActivity> startApp() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Drains the main looper so that any work posted during start runs before the test taps
        // anything.
        ShadowLooper.idleMainLooper();
        return home;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static View mine(HomeActivity home, int id) {
        // Searches the activity's fragments for the Mine tab. If none exists, it fails with an
        // AssertionError instead of returning null.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no Mine tab");
    }

    private static void assertShowsUser(HomeActivity home, String name) {
        // The logged-in layout shows the name and hides the email login button.
        assertEquals(View.VISIBLE, mine(home, R.id.tv_name).getVisibility());
        assertEquals(name, ((TextView) mine(home, R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, mine(home, R.id.bt_login).getVisibility());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the avatar row, then a choice in the popup; gives the request sent to the camera or gallery. */
    private static Intent pickAvatar(PersonInfoActivity person, int choice) {
        click(person.findViewById(R.id.ll_head));
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(choice));
        // Returns the intent that the screen started for a result, which uploadAnswer passes back
        // with the picture.
        return shadowOf(person).getNextStartedActivityForResult().intent;
    }

    /** The camera or gallery answers; the picture goes up to the stand-in's uploadPic. */
    private static void uploadAnswer(PersonInfoActivity person, Intent request, Intent result) throws Exception {
        // Clearing the toasts means the wait sees only the upload_success toast of this upload.
        ShadowToast.reset();
        shadowOf(person).receiveResult(request, Activity.RESULT_OK, result);
        TestBackend.waitFor(() -> person.getString(R.string.upload_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static byte[] picture(int color) {
        // A 640 by 480 bitmap filled with one colour; PNG is lossless, so the quality argument 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /**
     * What WeChat does with an answer while the app is behind it: the SDK's channel sends it to
     * {@code <package>.wxapi.WXEntryActivity}, which handles it and closes.
     */
    private static void answerFromWeChat(ActivityController<HomeActivity> home, BaseResp resp) {
        // Pauses home first, as when WeChat is in front; the caller resumes it afterwards.
        home.pause();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK's receiving side reads this token key from the bundle.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "answer";
        args.bundle = bundle;
        // send must succeed and queue WXEntryActivity in the app's own package; creating it is
        // enough for it to handle the answer and finish.
        assertTrue(MMessageActV2.send(app(), args));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).create().get().isFinishing());
    }
}
