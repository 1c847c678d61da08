// Stand-in for MPAndroidChart (com.github.mikephil.charting): one radar value; its axis is its position.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }
}
