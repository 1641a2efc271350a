package cn.elretix.smartgym.qq;

/**
 * QQ's user info as Gson writes out its JSONObject: the values sit under nameValuePairs.
 */
public class QQUser {
    public NameValuePairs nameValuePairs;

    public static class NameValuePairs {
        public String nickname;
        public String gender;
        public String figureurl_qq_2;
    }
}
