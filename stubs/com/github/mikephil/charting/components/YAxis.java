// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart's y axis. This stand-in draws
// no axis texts or grid and fits its range to the values, so these settings are accepted and not used.
package com.github.mikephil.charting.components;

public class YAxis {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setAxisMinimum(float min) {
    }
}
