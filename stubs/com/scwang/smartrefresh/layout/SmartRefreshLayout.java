/*
 * Unlike the library, which lays out separate header and footer views and animates them, this stub
 * measures, lays out and drags only its first child, and its prompts are plain grey text drawn by
 * onDraw in the gap the drag opens.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.0.x, which is not served: a ViewGroup holding its one child.
 * Pulling the child down when it is scrolled to its top (or up when at its bottom) moves it with
 * the finger; let go past {@link #TRIGGER_DP} dp and the listener's onRefresh (onLoadmore) is
 * called once, a "Refreshing..." ("Loading...") line shows in the gap, and the child stays moved
 * until finishRefresh() (finishLoadmore()).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    static final int TRIGGER_DP = 64;

    private final int touchSlop;
    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshLoadmoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private float lastY;
    private boolean pulling;
    private boolean pullDown;
    /** Offset of the child: positive when pulled down, negative when pulled up. */
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            // The child snaps straight back to offset 0 with no closing animation or delay. The
            // library animates its header shut instead.
            settle(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (loading) {
            loading = false;
            // As with finishRefresh, the footer gap closes at once rather than being animated shut
            // as in the library.
            settle(0);
        }
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = content();
        int width = 0;
        int height = 0;
        if (child != null) {
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = content();
        if (child != null) {
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            child.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (content() == null || refreshing || loading) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkPull(event);
        }
        return pulling;
    }

    /** A pull starts when the finger moves down with the child at its top, or up at its bottom. */
    private void checkPull(MotionEvent event) {
        View child = content();
        float dy = event.getY() - downY;
        if (!pulling && Math.abs(dy) > touchSlop
                && ((dy > 0 && !child.canScrollVertically(-1)) || (dy < 0 && !child.canScrollVertically(1)))) {
            pulling = true;
            pullDown = dy > 0;
            lastY = event.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (content() == null || refreshing || loading) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkPull(event);
                if (pulling) {
                    // The child follows the finger at half speed, on the side the pull began.
                    float next = offset + (event.getY() - lastY) / 2;
                    settle(pullDown ? Math.max(0, next) : Math.min(0, next));
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) {
                    return true;
                }
                pulling = false;
                float trigger = TRIGGER_DP * density;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && offset >= trigger) {
                    refreshing = true;
                    settle(trigger);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && offset <= -trigger) {
                    loading = true;
                    settle(-trigger);
                    if (listener != null) {
                        listener.onLoadmore(this);
                    }
                } else {
                    settle(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void settle(float newOffset) {
        offset = newOffset;
        View child = content();
        if (child != null) {
            child.setTranslationY(offset);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (offset > 0) {
            canvas.drawText(refreshing ? "Refreshing..." : "Pull down to refresh", getWidth() / 2f, offset / 2 + textPaint.getTextSize() / 3, textPaint);
        } else if (offset < 0) {
            canvas.drawText(loading ? "Loading..." : "Pull up to load more", getWidth() / 2f, getHeight() + offset / 2 + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
