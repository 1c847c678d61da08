// Stand-in for MPAndroidChart (com.github.mikephil.charting): one item of a custom legend. Only a
// legend would show it, and this stand-in draws none.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class LegendEntry {

    public LegendEntry(String label, Legend.LegendForm form, float formSize, float formLineWidth,
                       DashPathEffect formLineDashEffect, int formColor) {
    }
}
