package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart, which is not served: a y axis, labelled on its side of the chart.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }
}
