package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart, which is not served: a View that draws its data sets as lines
 * (straight or cubic) with circles, the left/right y axis labels and grid, the x labels, the
 * legend, and the no-data text when there is no data. A tap (or, with highlight-per-drag, a drag)
 * selects the nearest entry by x, draws a highlight line through it and tells the listener; a tap
 * on the selected entry clears the selection. The chart always shows all entries: drag, scale and
 * pinch zoom settings are kept but not offered.
 */
public class LineChart extends View {

    /**
     * The same highlight colour is used for every data set here; in the library each data set
     * carries its own highlight colour.
     */
    private static final int HIGHLIGHT_COLOR = Color.rgb(255, 187, 115);

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat labelFormat = new DecimalFormat("0.#");
    private final float density;
    private LineData data;
    private String noDataText = "No chart data available.";
    private OnChartValueSelectedListener selectedListener;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawGridBackground;
    private boolean highlightPerDragEnabled = true;
    private Entry highlighted;
    private boolean moved;
    private float downX;
    private final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!set.getValues().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        computeContent();
        float pad = 8 * density;
        float textHeight = paint.getTextSize();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, content.left - pad / 2);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, content.right + pad / 2);
        drawXAxis(canvas, textHeight, pad);
        if (highlighted != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(HIGHLIGHT_COLOR);
            float x = toX(highlighted.getX());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        for (LineDataSet set : data.getDataSets()) {
            drawSet(canvas, set);
        }
        drawLegend(canvas, pad);
    }

    /** The value ranges and the plot area inside the axis labels and legend (drawing and taps use them). */
    private void computeContent() {
        computeRanges();
        float pad = 8 * density;
        paint.setTextSize(axisLeft.getTextSize() * density);
        float labelWidth = paint.measureText(labelFormat.format(yMax)) + pad;
        float textHeight = paint.getTextSize();
        float legendHeight = legend.isEnabled() && !legend.isDrawInsideEnabled() ? legend.getTextSize() * density + pad : 0;
        content.set(pad + (axisLeft.isEnabled() ? labelWidth : 0), pad + legendHeight + textHeight / 2,
                getWidth() - pad - (axisRight.isEnabled() ? labelWidth : 0),
                getHeight() - pad - (xAxis.isEnabled() ? textHeight + pad : textHeight / 2));
    }

    private void computeRanges() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        // Only the left axis minimum is read, and every data set is scaled to this one y range, so
        // the right axis labels repeat the left ones. In the library each axis has its own range,
        // and a data set follows the axis named by its dependency.
        if (!Float.isNaN(axisLeft.getAxisMinimum())) {
            yMin = axisLeft.getAxisMinimum();
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        // Only the top gets 10% room. In the library the y axis by default also leaves 10% below
        // the lowest value, unless a minimum is fixed.
        yMax += (yMax - yMin) * 0.1f;
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
    }

    private float toX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float toY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align, float labelX) {
        if (!axis.isEnabled()) {
            return;
        }
        // The labels are five equal steps up from the low end, with no rounding to tidy values;
        // the library picks its own label interval instead.
        float step = (yMax - yMin) / 5;
        if (axis.isGranularityEnabled()) {
            step = Math.max(1f, Math.round(step));
        }
        paint.setTextSize(axis.getTextSize() * density);
        paint.setTextAlign(align);
        paint.setStrokeWidth(1);
        for (float v = yMin; v <= yMax + step / 100; v += step) {
            float y = toY(v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            canvas.drawText(labelFormat.format(v), labelX, y + paint.getTextSize() / 3, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.getGridColor());
            canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, float textHeight, float pad) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(1);
        // This gives one label and one grid line per entry of the first data set. The library
        // spaces x labels by its own interval, not by where the entries fall.
        for (Entry e : data.getDataSets().get(0).getValues()) {
            float x = toX(e.getX());
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(labelFormat.format(e.getX()), x, content.bottom + pad / 2 + textHeight, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getGridColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set) {
        List<Entry> values = set.getValues();
        Path path = new Path();
        for (int i = 0; i < values.size(); i++) {
            float x = toX(values.get(i).getX());
            float y = toY(values.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                Entry p0 = values.get(Math.max(0, i - 2));
                Entry p1 = values.get(i - 1);
                Entry p3 = values.get(Math.min(values.size() - 1, i + 1));
                float k = set.getCubicIntensity();
                float c1x = toX(p1.getX()) + (x - toX(p0.getX())) * k;
                float c1y = toY(p1.getY()) + (y - toY(p0.getY())) * k;
                float c2x = x - (toX(p3.getX()) - toX(p1.getX())) * k;
                float c2y = y - (toY(p3.getY()) - toY(p1.getY())) * k;
                path.cubicTo(c1x, c1y, c2x, c2y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth());
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(data.getValueTextSize() * density);
        for (Entry e : values) {
            float x = toX(e.getX());
            float y = toY(e.getY());
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, set.getCircleRadius(), paint);
            if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() > 0 && set.getCircleHoleRadius() < set.getCircleRadius()) {
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, set.getCircleHoleRadius(), paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(data.getValueTextColor());
                canvas.drawText(labelFormat.format(e.getY()), x, y - set.getCircleRadius() - 2 * density, paint);
            }
        }
    }

    private void drawLegend(Canvas canvas, float pad) {
        if (!legend.isEnabled()) {
            return;
        }
        float size = legend.getTextSize() * density;
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        float total = 0;
        for (LineDataSet set : data.getDataSets()) {
            total += legendItemWidth(set, size, pad);
        }
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? content.left
                : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER ? content.centerX() - total / 2
                : content.right - total;
        // Outside the plot the legend sits at the top here; the library's default places it below
        // the chart.
        float y = legend.isDrawInsideEnabled() ? content.top + size : pad + size;
        for (LineDataSet set : data.getDataSets()) {
            float itemX = x;
            if (legend.getForm() != Legend.LegendForm.NONE) {
                paint.setColor(set.getColor());
                canvas.drawRect(itemX, y - size * 0.8f, itemX + size * 0.8f, y, paint);
                itemX += size;
            }
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, itemX, y, paint);
            if (legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
                x += legendItemWidth(set, size, pad);
            } else {
                y += size + pad / 2;
            }
        }
    }

    private float legendItemWidth(LineDataSet set, float size, float pad) {
        String label = set.getLabel() == null ? "" : set.getLabel();
        return (legend.getForm() != Legend.LegendForm.NONE ? size : 0) + paint.measureText(label) + pad;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasEntries()) {
            return false;
        }
        computeContent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > 8 * density) {
                    moved = true;
                }
                if (moved && highlightPerDragEnabled) {
                    select(nearest(event.getX()), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    select(nearest(event.getX()), true);
                }
                return true;
            default:
                return true;
        }
    }

    private Entry nearest(float touchX) {
        Entry best = null;
        float bestDistance = Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (Entry e : set.getValues()) {
                float d = Math.abs(toX(e.getX()) - touchX);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                }
            }
        }
        return best;
    }

    private void select(Entry entry, boolean tap) {
        if (entry == null || (tap && entry == highlighted)) {
            if (highlighted != null || entry == null) {
                highlighted = null;
                invalidate();
                if (selectedListener != null) {
                    selectedListener.onNothingSelected();
                }
            }
            return;
        }
        if (entry == highlighted) {
            return;
        }
        highlighted = entry;
        invalidate();
        if (selectedListener != null) {
            selectedListener.onValueSelected(entry, new Highlight());
        }
    }
}
