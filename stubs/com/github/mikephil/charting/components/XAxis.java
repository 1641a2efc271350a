package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart, which is not served: the x axis, labelled along the bottom of the chart.
 */
public class XAxis extends AxisBase {
}
