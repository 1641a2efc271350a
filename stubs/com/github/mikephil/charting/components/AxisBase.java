package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart, which is not served: what both axes have: grid lines, the axis line, a fixed minimum and label steps.
 */
public abstract class AxisBase extends ComponentBase {

    protected int gridColor = Color.GRAY;
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected float axisMinimum = Float.NaN;
    protected boolean granularityEnabled;

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** Fixes the low end of the axis; NaN lets the data decide. */
    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** When enabled, labels fall on whole steps only. */
    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }
}
