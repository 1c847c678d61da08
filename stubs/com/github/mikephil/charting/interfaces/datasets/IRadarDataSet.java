// Stand-in for MPAndroidChart (com.github.mikephil.charting): what a radar chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

import java.util.List;

public interface IRadarDataSet {

    List<RadarEntry> getEntries();

    int getColor();

    int getFillColor();

    boolean isDrawFilledEnabled();

    int getFillAlpha();
}
