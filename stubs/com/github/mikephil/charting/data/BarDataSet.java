// Stand-in for MPAndroidChart (com.github.mikephil.charting): bars with their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {

    private final List<BarEntry> entries;
    /**
     * Grey default; MPAndroidChart defaults to light blue.
     */
    private int[] colors = {Color.GRAY};

    /** The label only shows in a legend, which this stand-in does not draw. */
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** Colours repeat when there are fewer than bars (or stack slots). */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setStackLabels(String[] labels) {
        // Legend text only; not drawn by this stand-in.
    }
}
