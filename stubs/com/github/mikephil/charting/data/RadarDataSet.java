// Stand-in for MPAndroidChart (com.github.mikephil.charting): one radar polygon with its colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet implements IRadarDataSet {

    private final List<RadarEntry> entries;
    /**
     * A set that is given no colours is drawn grey here, which is not the library's own default
     * colour.
     */
    private int color = Color.GRAY;
    private int fillColor = Color.GRAY;
    private boolean drawFilled;
    private int fillAlpha = 85;

    /** The label only shows in a legend, which this stand-in does not draw. */
    public RadarDataSet(List<RadarEntry> entries, String label) {
        this.entries = entries;
    }

    @Override
    public List<RadarEntry> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    /** 0–255. */
    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }
}
