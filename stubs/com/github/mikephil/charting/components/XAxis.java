// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart's x axis. This stand-in draws
// no axis texts or grid, so these settings are accepted and not used.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis {

    /**
     * MPAndroidChart defaults to TOP, absent here.
     */
    public enum XAxisPosition { BOTTOM }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setGranularity(float granularity) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }
}
