// Stand-in for MPAndroidChart (com.github.mikephil.charting): pie slices with their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    /**
     * Grey default; MPAndroidChart defaults to light blue.
     */
    private int[] colors = {Color.GRAY};

    /** The label only shows in a legend, which this stand-in does not draw. */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** Colours repeat when there are fewer than slices. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setDrawValues(boolean enabled) {
        // Value texts are not drawn by this stand-in.
    }
}
