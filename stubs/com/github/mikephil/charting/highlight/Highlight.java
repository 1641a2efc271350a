package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart, which is not served: the selection handed to the value-selected
 * listener (the app reads only the entry, so it carries nothing more).
 */
public class Highlight {
}
