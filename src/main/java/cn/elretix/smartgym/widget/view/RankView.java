/*
 * Custom view whose onDraw only defers to View, so it draws no more than a plain View does, such
 * as its background.
 */
package cn.elretix.smartgym.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class RankView extends View {
    public RankView(Context context) {
        super(context);
    }

    public RankView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this two-argument constructor, which XML inflation uses, calls init; the other two
        // constructors skip it.
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Path p = new Path();
    }


    public RankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }
}
