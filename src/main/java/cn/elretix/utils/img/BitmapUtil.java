/*
 * Bitmap helpers: a centred circular crop and a resize to exact pixel sizes.
 */
package cn.elretix.utils.img;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class BitmapUtil {

    /**
     * Cuts the largest centred circle out of the bitmap; the corners are transparent.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // For a 200x100 source, size is 100 and left is 50, so the shader shifts 50 px left and
        // the centre square fills the output.
        matrix.setTranslate(-left, -top);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float r = size / 2f;
        // Anti-aliasing on the paint smooths the edge of the circle.
        canvas.drawCircle(r, r, r, paint);
        return output;
    }

    /**
     * Scales the bitmap to newWidth x newHeight pixels.
     */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own: 400x200 to 100x100 gives 0.25 and 0.5, so the aspect
        // ratio may change.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        // filter true gives smoothed pixels when scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
