package cn.elretix.smartgym.utils;

/**
 * Action pictures are named in actionjson.json without host or extension.
 */
public class UrlParser {
    private static final String BASE_ACTION_URL = "https://cdn.example/uploads/android/action/";

    public static String parseImgUrl(String name) {
        return BASE_ACTION_URL + "img/" + name + ".png";
    }

    public static String parseGifUrl(String name) {
        return BASE_ACTION_URL + "gif/" + name + ".gif";
    }
}
