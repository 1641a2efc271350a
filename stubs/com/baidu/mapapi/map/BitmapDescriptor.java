package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Stand-in for the Baidu map SDK, which is not served: a marker image, given as a bitmap, a
 * drawable resource or an asset, loaded when the map first draws it.
 */
public final class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resId;
    private final String assetName;
    private boolean loaded;

    BitmapDescriptor(Bitmap bitmap, int resId, String assetName) {
        this.bitmap = bitmap;
        this.resId = resId;
        this.assetName = assetName;
        this.loaded = bitmap != null;
    }

    /** The image, or null when it cannot be loaded (the map then draws a dot). */
    public Bitmap getBitmap(Context context) {
        if (loaded || context == null) {
            return bitmap;
        }
        loaded = true;
        try {
            if (assetName != null) {
                try (InputStream in = context.getAssets().open(assetName)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else if (resId != 0) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                if (bitmap == null) {
                    Drawable drawable = context.getResources().getDrawable(resId);
                    int size = (int) (24 * context.getResources().getDisplayMetrics().density);
                    bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, size, size);
                    drawable.draw(new android.graphics.Canvas(bitmap));
                }
            }
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }
}
