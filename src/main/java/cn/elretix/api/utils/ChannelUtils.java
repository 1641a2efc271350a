package cn.elretix.api.utils;

import okhttp3.HttpUrl;

/**
 * Where the app's server is. One setting, the Java system property smartgym.server (default
 * http://127.0.0.1:8086/), gives it for every channel; the chat socket and the fixed hosts the app
 * calls (uploads, WeChat sign-in) are reached on that same server.
 */
public class ChannelUtils {
    public static final String SERVER_PROPERTY = "smartgym.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8086/";

    /**
     * The server's URL, ending in "/".
     */
    public static String getServerUrl() {
        String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Base URL of the workers' relative paths.
     */
    public static String getBaseUrl(int channel) {
        return getServerUrl();
    }

    /**
     * The club chat socket: ws://host:port/chat (wss for an https server).
     */
    public static String getChatUrl(int channel) {
        return getServerUrl().replaceFirst("^http", "ws") + "chat";
    }

    /**
     * The same URL on the server: scheme, host and port are replaced, path and query kept. E.g.
     * https://upload.example/api/App/uploadPic becomes http://127.0.0.1:8086/api/App/uploadPic.
     */
    public static String onServer(String url) {
        HttpUrl server = HttpUrl.get(getServerUrl());
        return HttpUrl.get(url).newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build()
                .toString();
    }
}
