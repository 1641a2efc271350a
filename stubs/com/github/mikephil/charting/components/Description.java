package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart, which is not served: the chart's description; this chart draws no description text.
 */
public class Description extends ComponentBase {
}
