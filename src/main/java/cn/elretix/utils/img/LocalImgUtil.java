/*
 * Queries the device's external image MediaStore and turns the rows into value objects, content
 * URIs or decoded Bitmaps. Callers either start a support loader with loadLocalImg, whose
 * callbacks can return getLocalImgCursor, or pass any cursor over these columns to the getLocalX
 * helpers. Those helpers read from the cursor's current position to its end and do not close it.
 * calculateInSampleSize is a separate sizing helper for BitmapFactory decoding.
 */
package cn.elretix.utils.img;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LocalImgUtil {

    /**
     * Projection for getLocalImgCursor; getLocalImgs looks each column up by name, so a cursor
     * missing one of these columns fails there.
     */
    public static final String[] STORE_IMAGES = {
            MediaStore.Images.Media.DISPLAY_NAME,//图像的显示名称
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media._ID,//图像的的内容编号
            MediaStore.Images.Media.DATA};//图像的完整文件路径

    /**
     * Loader id 0 is fixed, so a second call reuses the loader already registered under that id
     * instead of starting another.
     */
    public static void loadLocalImg(FragmentActivity activity, LoaderManager.LoaderCallbacks<Cursor> callbacks) {
        activity.getSupportLoaderManager().initLoader(0, null, callbacks);
    }

    /**
     * The image is decoded at full size with no sampling; any open or decode error is printed and
     * null is returned.
     */
    public static Bitmap getImgFromLocal(Context context, long id) {
        Bitmap bitmap = null;
        Uri url = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                .appendPath(Long.toString(id)).build();
        ContentResolver resolver = context.getContentResolver();
        try (InputStream in = resolver.openInputStream(url)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes the same full image as getImgFromLocal, via getImgFromUrl, with no downscaling.
     */
    public static Bitmap getThumbImgFromLocal(Context context, long id) {
        Uri url = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                .appendPath(Long.toString(id)).build();
        return getImgFromUrl(context,url);
    }

    /**
     * Returns null when the URI cannot be opened, or when BitmapFactory cannot decode the stream.
     */
    public static Bitmap getImgFromUrl(Context context, Uri url) {
        Bitmap bitmap = null;
        ContentResolver resolver = context.getContentResolver();
        try (InputStream in = resolver.openInputStream(url)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Uri getUriFromLocal(Context context, long id) {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                .appendPath(Long.toString(id)).build();
    }


    /**
     * No selection and no sort order are given, so every external image is returned, in the
     * provider's default order.
     */
    public static CursorLoader getLocalImgCursor(Context context) {
        return new CursorLoader(context,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, // 查询的数据表的URI
                STORE_IMAGES, // 要查询的列
                null, // 查询的条件,相当于sql中的where
                null, //查询条件中的参数
                null);// 要排序的字段
    }

    /**
     * Rows whose DATA path no longer exists on disk are dropped, so the list can be shorter than
     * the cursor.
     */
    public static List<LocalImg> getLocalImgs(Cursor cursor) {
        List<LocalImg> imgList = new ArrayList<LocalImg>();
        while (cursor.moveToNext()) {
            LocalImg img = new LocalImg();

            img._display_name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

            img.latitude = cursor.getFloat(cursor.getColumnIndex(MediaStore.Images.Media.LATITUDE));
            img.longitude = cursor.getFloat(cursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE));

            img._id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            img.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            if (new File(img.path).exists()) {
                imgList.add(img);
            }
        }
        return imgList;
    }

    /**
     * Has one entry per remaining row, including null where a decode failed; each image is decoded
     * fully, so large galleries use a lot of memory.
     */
    public static List<Bitmap> getLocalBitmaps(Context context, Cursor cursor) {
        List<Bitmap> bitmapList = new ArrayList<Bitmap>();
        while (cursor.moveToNext()) {
            Bitmap bitmap = getThumbImgFromLocal(context,cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
            bitmapList.add(bitmap);
        }
        return bitmapList;
    }
    /**
     * No query or file check is made here; each URI is built from the row's _ID alone.
     */
    public static List<Uri> getLocalUris(Context context, Cursor cursor) {
        List<Uri> uriList=new ArrayList<Uri>();
        while (cursor.moveToNext()) {
            Uri uri = getUriFromLocal(context,cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
            uriList.add(uri);
        }
        return uriList;
    }



    /**
     * Needs options.outWidth and outHeight already filled, for example by a decode with
     * inJustDecodeBounds set. Doubles the factor while both halved dimensions divided by it still
     * exceed the target. Example: 4000x3000 toward 1000x750 gives halves 2000 and 1500; at 1,
     * 2000>1000 and 1500>750, so 2; at 2, 1000>1000 fails, result 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
// 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            final int halfWidth = width / 2;
            final int halfHeight = height / 2;
// 取最大的2的幂，保证缩放后的宽和高仍大于目标的宽和高
            while (halfWidth / inSampleSize > reqWidth && halfHeight / inSampleSize > reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * One MediaStore row as read by getLocalImgs; latitude and longitude come from getFloat, so an
     * unset value reads as 0.
     */
    public static class LocalImg {
        public long _id;
        public String path;
        public String _display_name;
        public float latitude;
        public float longitude;
    }

}
