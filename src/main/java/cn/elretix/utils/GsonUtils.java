package cn.elretix.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * One shared Gson for the whole app. fromJson gives null for null, empty or malformed input, so
 * callers can test the result instead of catching.
 */
public class GsonUtils {
    /** Errors (logged by the login screens) are written as their text. */
    private static final Gson gson = new GsonBuilder()
            .registerTypeHierarchyAdapter(Throwable.class,
                    (JsonSerializer<Throwable>) (e, type, context) -> new JsonPrimitive(String.valueOf(e)))
            .create();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
