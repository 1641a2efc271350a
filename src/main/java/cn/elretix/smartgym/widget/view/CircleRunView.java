/*
 * Draws a running track as a rounded-rectangle band with a thin white line on top of it, then
 * places one marker per added user at a point along that outline. onSizeChanged rebuilds both
 * paths from the view width and loads the track outline into the shared PathMeasure. onDraw uses
 * that PathMeasure to turn each user's distance into x,y coordinates, then draws the user's icon
 * and position number there. Users are only added or cleared from outside; the view never moves
 * them itself.
 */
package cn.elretix.smartgym.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.utils.Logger;
import cn.elretix.utils.img.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class CircleRunView extends View {
    private RectF trackRectF, lineRectF;
    private int trackWidth = 825;
    private int trackHeight = 450;
    private int pathWidth = 10;

    /**
     * Length of one lap in the same units as user.distance; distances wrap modulo this value, so
     * 400 and 800 both map to the start of the path.
     */
    private static final float DISTANCE = 400f;
    /**
     * Corner radius shared by the track path and the line path so that the two outlines coincide.
     */
    private int roundSize = 250;
    private int trackColor = Color.BLUE;
    private int width;
    private int height;
    private Path roundPath, linePath;
    private Paint roundPaint, linePaint, bitmapPaint, txtPaint;
    private PathMeasure pathMeasure;
    private int lineWidth = 4;
    /**
     * Stroke width of the grey track band; resetTrackRectF also uses half of it so the band's
     * outer edge clears the top margin.
     */
    private int rountWidth = 70;

    private Bitmap defaultBitmap;

    private Handler handler = new Handler();
    /**
     * Kept in insertion order; onDraw labels each user with its list index plus one.
     */
    private List<User> users = new ArrayList<>();

    public CircleRunView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleRunView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleRunView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        roundPaint = new Paint();
        roundPaint.setAntiAlias(true);
        roundPaint.setStrokeWidth(rountWidth);
        roundPaint.setStyle(Paint.Style.STROKE);
        roundPaint.setColor(Color.parseColor("#dbe1ea"));

        txtPaint = new Paint();
        txtPaint.setStyle(Paint.Style.STROKE);
        txtPaint.setAntiAlias(true);
        txtPaint.setColor(Color.BLACK);
        txtPaint.setTextSize(35);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);

        trackRectF = new RectF();
        lineRectF = new RectF();

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        roundPath = new Path();
        linePath = new Path();
        pathMeasure = new PathMeasure();

        // Built once and reused for every user whose userIcon is null.
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        defaultBitmap = BitmapUtil.zoomImage(BitmapUtil.toRoundBitmap(defaultBitmap), 100, 100);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size comes entirely from getSize, so wrap_content fills all the space the
        // parent offers.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getSize(widthMeasureSpec, 0);
        height = getSize(heightMeasureSpec, 0);
        setMeasuredDimension(width, height);

    }

    /**
     * 宽或高
     */
    private int getSize(int size, int defaultSize) {
        // EXACTLY and AT_MOST both return the size offered by the parent; only UNSPECIFIED falls
        // back to defaultSize, which is 0 at the one call site, so inside an unbounded parent the
        // view measures as zero.
        int mode = MeasureSpec.getMode(size);
        switch (mode) {
            case MeasureSpec.EXACTLY: {
                return MeasureSpec.getSize(size);
            }
            case MeasureSpec.AT_MOST: {
                return MeasureSpec.getSize(size);
            }
            case MeasureSpec.UNSPECIFIED: {
                return defaultSize;
            }
        }
        return defaultSize;
    }

    /**
     * Does not call invalidate, so a new user only appears after the caller triggers a redraw.
     */
    public void addUser(User user) {
        users.add(user);
    }

    public void clean() {
        users.clear();
        invalidate();
    }

    private void resetTrackRectF() {
        roundPath.reset();
        // Centres the fixed-width track horizontally; with width 1080, trackLeft = (1080 - 825) /
        // 2 = 127 and trackRight = 952.
        int trackLeft = (width - trackWidth) / 2;
        int trackRight = trackLeft + trackWidth;

        // With rountWidth 70, top = 35 + 40 = 75 and bottom = 450 - 35 + 40 = 455, so the height
        // does not depend on the measured view height.
        int top = rountWidth / 2 + 40;
        int bottom = trackHeight - rountWidth / 2 + 40;
        trackRectF.set(trackLeft, top, trackRight, bottom);
        roundPath.addRoundRect(trackRectF, roundSize, roundSize, Path.Direction.CW);
        // calculateCurPosition reads this PathMeasure, so it has to be loaded here before the
        // first onDraw that has users.
        pathMeasure.setPath(roundPath, false);
    }

    /**
     * Copies trackRectF, so it only works after resetTrackRectF has filled that rectangle.
     */
    private void resetLineRectF() {
        linePath.reset();
        float trackLeft = trackRectF.left;
        float trackRight = trackRectF.right;
        float trackTop = trackRectF.top;
        float trackBottom = trackRectF.bottom;
        lineRectF.set(trackLeft, trackTop, trackRight, trackBottom);
        linePath.addRoundRect(lineRectF, roundSize, roundSize, Path.Direction.CW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The order matters: the line path is built from the rectangle that the track step has
        // just set.
        resetTrackRectF();
        resetLineRectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The band is drawn first, then the line, then the markers, so the markers sit on top.
        canvas.drawPath(roundPath, roundPaint);
        canvas.drawPath(linePath, linePaint);
        if (users.size() == 0) {
            return;
        }
        for (int i = 0; i < users.size(); i++) {
            calculateCurPosition(users.get(i));
            User user = users.get(i);
            // Only users with their own icon get a number label; users drawn with the default
            // bitmap have no number.
            if (user.userIcon != null) {
                canvas.drawBitmap(user.userIcon, user.curPosition[0] - user.userIcon.getWidth() / 2, user.curPosition[1] - user.userIcon.getHeight() / 2, bitmapPaint);
                String txt = String.valueOf(i + 1);
                float txtWidth = txtPaint.measureText(txt) / 2;
                // The number is centred horizontally on the marker and its baseline sits 50 px
                // above the marker centre.
                canvas.drawText(txt, user.curPosition[0] - txtWidth, user.curPosition[1] - 50, txtPaint);
            } else {
                canvas.drawBitmap(defaultBitmap, user.curPosition[0] - defaultBitmap.getWidth() / 2, user.curPosition[1] - defaultBitmap.getHeight() / 2, bitmapPaint);
            }

        }
    }


    private void calculateCurPosition(User user) {
        // For example, distance 1000 gives 1000 % 400 = 200 and 200 / 400 = 0.5, so the marker
        // lands halfway along the path length.
        float lastDistance = user.distance % DISTANCE;
        float value = lastDistance / DISTANCE * pathMeasure.getLength();
        Logger.logd("calculateCurPosition" + lastDistance);
        // Writes the x and y coordinates into user.curPosition, so that array needs at least two
        // slots; the tangent is not requested.
        pathMeasure.getPosTan(value, user.curPosition, null);
    }


}
