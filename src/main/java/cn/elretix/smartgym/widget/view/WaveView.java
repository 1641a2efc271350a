/*
 * Draws a pulsing search animation. While it is started, a runnable posted every FRAME ms adds a
 * circle start time every SPEED ms and asks for a redraw. onDraw then derives each circle's radius
 * and fading alpha from its age and drops circles older than DURATION. The runnable and onDraw
 * share the circles list and the running flag, and both run on the UI thread.
 */
package cn.elretix.smartgym.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Searching animation: circles grow from the centre to the edge and fade out, a new one every
 * SPEED ms while started.
 */
public class WaveView extends View {
    private static final long DURATION = 2000;
    /**
     * With DURATION 2000 and SPEED 500, at most four circles are drawn at once, since start times
     * are at least 500 ms apart and each lives under 2000 ms.
     */
    private static final long SPEED = 500;
    private static final long FRAME = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times of the circles on screen.
     */
    private final List<Long> circles = new ArrayList<>();
    private boolean running;
    private long lastCreateTime;

    private final Runnable frameRun = new Runnable() {
        @Override
        public void run() {
            // Once running is false the runnable stops posting itself, which ends the loop.
            if (running) {
                long now = SystemClock.uptimeMillis();
                if (now - lastCreateTime >= SPEED) {
                    circles.add(now);
                    lastCreateTime = now;
                }
                invalidate();
                postDelayed(this, FRAME);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void start() {
        // The guard keeps a second start from posting a second frame loop.
        if (running) {
            return;
        }
        running = true;
        // Zeroing the last creation time lets the first frame add a circle at once.
        lastCreateTime = 0;
        post(frameRun);
    }

    /**
     * Stops at once and clears the circles on screen.
     */
    public void stopImmediately() {
        running = false;
        // Drops the queued frame as well, so nothing stays posted after the stop.
        removeCallbacks(frameRun);
        circles.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = SystemClock.uptimeMillis();
        // The paint's own alpha is full strength; each circle scales it, and it is restored after
        // the loop.
        int alpha = paint.getAlpha();
        Iterator<Long> iterator = circles.iterator();
        while (iterator.hasNext()) {
            // A circle 500 ms old gives 0.25: drawn at a quarter of maxRadius with 75% of that
            // alpha.
            float percent = (now - iterator.next()) / (float) DURATION;
            if (percent >= 1) {
                // Expired circles are pruned here during drawing, not in the runnable.
                iterator.remove();
                continue;
            }
            paint.setAlpha((int) (alpha * (1 - percent)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * percent, paint);
        }
        paint.setAlpha(alpha);
    }
}
