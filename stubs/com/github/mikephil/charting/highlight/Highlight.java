// Stand-in for MPAndroidChart (com.github.mikephil.charting): which value of a chart is selected.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final int dataSetIndex;

    /** x is the entry's x value for bar charts and the entry's position for pie and radar charts. */
    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
