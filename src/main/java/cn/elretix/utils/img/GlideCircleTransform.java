/*
 * Crops each bitmap Glide loads into a circle by handing it to BitmapUtil.toRoundBitmap.
 */
package cn.elretix.utils.img;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that shows the image as a circle.
 */
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth, outHeight and the pool go unused; the result's side equals the source's
        // shorter edge.
        return BitmapUtil.toRoundBitmap(toTransform);
    }

    @Override
    public String getId() {
        // The id becomes part of Glide's cache key; with no settings, the class name is enough.
        return getClass().getName();
    }
}
