package cn.elretix.smartgym.utils;

/**
 * Build settings of this app: its channel and the keys of the WeChat and Bugly accounts. The keys
 * here are placeholders; a release build puts its own in.
 */
public class ConfigUtils {
    /**
     * Channel this build is made for: "ljj" (Chinese) or "ljjEn" (English).
     */
    private static final String CHANNEL = "ljj";

    private static final int CHANNEL_DEFAULT = 0;
    private static final int CHANNEL_LJJ = 1;
    private static final int CHANNEL_LJJ_EN = 2;

    private static final String WX_APP_KEY = "wx0000000000000000";
    private static final String WX_APP_SECRET = "00000000000000000000000000000000";
    private static final String BUGLY_APP_ID = "0000000000";

    /**
     * Channel name to the number the API and chat use to choose their server.
     */
    public static int transToChannel(String channel) {
        if ("ljj".equals(channel)) {
            return CHANNEL_LJJ;
        } else if ("ljjEn".equals(channel)) {
            return CHANNEL_LJJ_EN;
        }
        return CHANNEL_DEFAULT;
    }

    public static int getChannel() {
        return transToChannel(CHANNEL);
    }

    public static boolean isLjj() {
        return "ljj".equals(CHANNEL);
    }

    public static boolean isLjjEn() {
        return "ljjEn".equals(CHANNEL);
    }

    public static String getWxAppKey() {
        return WX_APP_KEY;
    }

    public static String getWxAppSecret() {
        return WX_APP_SECRET;
    }

    public static String getBuglyAppId() {
        return BUGLY_APP_ID;
    }
}
