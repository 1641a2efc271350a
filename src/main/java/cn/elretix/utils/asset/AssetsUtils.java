package cn.elretix.utils.asset;

import android.content.Context;

import cn.elretix.utils.GsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    /**
     * Reads a JSON file from assets into the given class. Null when the file is missing or does
     * not parse.
     */
    public static <T> T openAssetFile(Context context, Class<T> clazz, String assetName) {
        try {
            InputStream is = context.getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            return GsonUtils.fromJson(out.toString("UTF-8"), clazz);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
