/*
 * Static helpers that load an image from any source Glide accepts into an ImageView, bound to the
 * given context's lifecycle. The GIF path keeps the original downloaded data in Glide's disk
 * cache. The third path applies one shared GlideCircleTransform, held in a static field.
 */
package cn.elretix.utils.img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideLoader {
    private static GlideCircleTransform glideCircleTransform;

    /**
     * Created on the first call and reused afterwards, so the context passed on that first call is
     * the one the transform keeps, even when later calls pass another.
     */
    private static GlideCircleTransform getCircleTransform(Context context) {
        if (glideCircleTransform == null) {
            glideCircleTransform = new GlideCircleTransform(context);
        }
        return glideCircleTransform;
    }

    public static void loadGifImg(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    public static void loadImg(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImg(Context context, String url, ImageView imageView) {
        // Unlike the other two loaders, this one takes only a String source.
        Glide.with(context).load(url).transform(getCircleTransform(context)).into(imageView);
    }

}
