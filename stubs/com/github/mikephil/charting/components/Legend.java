// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart's legend. This stand-in draws
// no legend, so its settings are accepted and not used.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend {

    /**
     * MPAndroidChart offers more forms and alignments than these.
     */
    public enum LegendForm { SQUARE }

    public enum LegendHorizontalAlignment { LEFT, CENTER }

    public enum LegendVerticalAlignment { BOTTOM }

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setDrawInside(boolean inside) {
    }

    public void setCustom(List<LegendEntry> entries) {
    }
}
