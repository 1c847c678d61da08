// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart's description text, which this
// stand-in does not draw.
package com.github.mikephil.charting.components;

public class Description {

    /**
     * Ignored; MPAndroidChart shows a default description until disabled.
     */
    public void setEnabled(boolean enabled) {
    }
}
