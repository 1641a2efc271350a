package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK, which is not served: a View that draws its map's overlays
 * (polylines, and markers as their icons or as dots) on a plain grid, in a simple projection around
 * the map centre. A drag moves the centre; a tap is reported to the map's click listener as the
 * tapped point. No map tiles are drawn.
 */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        destroyed = false;
        invalidate();
    }

    /**
     * Empty in this stub, so nothing is paused, while the SDK's MapView pauses its map rendering
     * here.
     */
    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
        map.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.fitPendingBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xEB, 0xE3));
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.rgb(0xD8, 0xD4, 0xCA));
        float step = 64 * density;
        for (float x = (getWidth() / 2f) % step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = (getHeight() / 2f) % step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        if (destroyed) {
            return;
        }
        List<Overlay> overlays = new ArrayList<>(map.getOverlays());
        Collections.sort(overlays, (a, b) -> Integer.compare(a.options.zIndex, b.options.zIndex));
        for (Overlay overlay : overlays) {
            if (overlay.options instanceof PolylineOptions) {
                drawPolyline(canvas, (PolylineOptions) overlay.options);
            }
        }
        for (Overlay overlay : overlays) {
            if (overlay.options instanceof MarkerOptions) {
                drawMarker(canvas, (MarkerOptions) overlay.options, density);
            }
        }
    }

    private void drawPolyline(Canvas canvas, PolylineOptions line) {
        if (line.points.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < line.points.size(); i++) {
            float[] p = map.toScreen(line.points.get(i));
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(line.width);
        paint.setColor(line.color);
        canvas.drawPath(path, paint);
    }

    private void drawMarker(Canvas canvas, MarkerOptions marker, float density) {
        if (marker.position == null) {
            return;
        }
        float[] p = map.toScreen(marker.position);
        Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
        if (icon != null) {
            // The icon stands on the point: centred across, bottom edge at the point.
            canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(p[0], p[1], 6 * density, paint);
        }
    }

    /**
     * Only single-finger drags and taps are handled here. Other actions, such as a second finger
     * going down, go to View, so the pinch zoom that the SDK's map takes by default does nothing
     * in this stub.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    map.moveCenterBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    map.tap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
