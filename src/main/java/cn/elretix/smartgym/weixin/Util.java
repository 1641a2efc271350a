/*
 * Converts a bitmap to PNG bytes and can recycle the bitmap afterwards.
 */
package cn.elretix.smartgym.weixin;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    /**
     * PNG bytes of a bitmap, for a share's thumbnail.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling comes after compress, whose bytes already sit in output.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
