package cn.elretix.smartgym.otherlogin;

/**
 * Result of a third-party (WeChat, QQ) sign-in.
 */
public interface ILoginCallBack {
    void onSuccess(OtherUserInfo info);

    void onCancel();

    void onError(String msg);
}
