/*
 * Writes a Bitmap to a file path as PNG and makes the result visible to the device gallery. The
 * bitmap methods also insert a MediaStore row pointing at the path, then send media-scanner
 * broadcasts. saveBitmapImageToSmall first shrinks the image, and saveLayoutImage first captures a
 * ViewGroup's drawing cache. Each method catches any exception, prints it and returns false.
 */
package cn.elretix.utils.img;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import cn.elretix.utils.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

public class ImgSaveUtil {

    public static boolean saveBitmapImage(Context context, Bitmap image, String path) {
        try {
            // A null image throws here, so the method returns false before any file is created.
            LogUtil.i("saveBitmapImage***" + image.getRowBytes());

            boolean isOk;
            // The try-with-resources closes and flushes the stream before the MediaStore row and
            // scanner broadcasts refer to the file.
            try (FileOutputStream out = new FileOutputStream(path)) {
                // PNG is lossless, so the quality argument of 100 has no effect; isOk is only
                // compress's own result.
                isOk = image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues values = new ContentValues(2);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, path);
            // The row records the file by its path in the DATA column, so the gallery can list it
            // before the scanner has run.
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
            context.sendBroadcast(i);

            Uri uri = Uri.fromFile(new File(path));
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);
            // True only means compress succeeded; a failing insert or broadcast throws instead and
            // leads to false.
            return isOk;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same as saveBitmapImage, but first shrinks the image so a row holds at most 2048 bytes.
     * Example: 2048 px wide at 4 bytes per pixel gives 8192 row bytes, so scale = 0.25 and the width
     * becomes 512, with height scaled alike.
     */
    public static boolean saveBitmapImageToSmall(Context context, Bitmap image, String path) {
        try {
            LogUtil.i("saveBitmapImageToSmall***" + image.getRowBytes());
            int width = image.getWidth();
            int height = image.getHeight();
// 创建操作图片是用的matrix对象
            Matrix matrix = new Matrix();
// 计算宽高缩放率
            int maxRowBytes = 2048;
            int rowBytes = image.getRowBytes();
            float scale = 1.0f;
            // At or below 2048 row bytes scale stays 1.0, so the copy keeps its size and is still
            // re-encoded.
            if (rowBytes > maxRowBytes) {
                scale = (float) maxRowBytes / rowBytes;
            }
            LogUtil.i("to***" + scale);
            matrix.postScale(scale, scale);

            // Replaces the local reference with a scaled copy; the caller's bitmap is left
            // unchanged.
            image = Bitmap.createBitmap(image, 0, 0, width, height, matrix, false);

            boolean isOk;
            try (FileOutputStream out = new FileOutputStream(path)) {
                isOk = image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues values = new ContentValues(2);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, path);
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
            context.sendBroadcast(i);

            Uri uri = Uri.fromFile(new File(path));
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);
            return isOk;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveLayoutImage(Context context, ViewGroup layout, String path) {
        try {
            // getDrawingCache can return null, for example for a layout that has not been laid
            // out; the log call then throws and the method returns false.
            layout.buildDrawingCache();
            Bitmap image = layout.getDrawingCache();
            LogUtil.i("saveLayoutImage***" + image.getRowBytes());
            boolean isOk;
            try (FileOutputStream out = new FileOutputStream(path)) {
                isOk = image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Unlike the bitmap savers, there is no MediaStore insert, only the scanner broadcast.
            Uri uri = Uri.fromFile(new File(path));
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);
            return isOk;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
