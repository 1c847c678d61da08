// Stand-in for MPAndroidChart (com.github.mikephil.charting): a bar chart; stacked bars are drawn
// as one rectangle per stack slot, bottom slot first.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends Chart<BarData> {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    /** One rectangle as drawn, with its colour and what a tap on it selects. */
    private record Bar(RectF rect, int color, Highlight highlight) {
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setFitBars(boolean enabled) {
        // The x range always leaves half a unit on each side, so bars always fit.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        for (Bar bar : bars()) {
            paint.setColor(bar.color());
            canvas.drawRect(bar.rect(), paint);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight hit = null;
        // The last one drawn is on top.
        for (Bar bar : bars()) {
            if (bar.rect().contains(x, y)) {
                hit = bar.highlight();
            }
        }
        return hit;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        List<BarDataSet> dataSets = getData().getDataSets();
        if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= dataSets.size()) {
            return null;
        }
        for (BarEntry e : dataSets.get(h.getDataSetIndex()).getEntries()) {
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    /**
     * The bars in drawing order. x runs from the lowest to the highest entry x with half a unit
     * on each side; y runs from min(0, lowest y) to max(0, highest y).
     */
    private List<Bar> bars() {
        List<Bar> bars = new ArrayList<>();
        BarData data = getData();
        if (data == null) {
            return bars;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return bars;
        }
        if (maxY == minY) {
            maxY = minY + 1f;
        }
        RectF area = getContentRect();
        float scaleX = area.width() / (maxX - minX + 1f);
        float scaleY = area.height() / (maxY - minY);
        float halfWidth = data.getBarWidth() / 2f;
        for (int d = 0; d < data.getDataSets().size(); d++) {
            BarDataSet set = data.getDataSets().get(d);
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float left = area.left + (e.getX() - minX + 0.5f - halfWidth) * scaleX;
                float right = area.left + (e.getX() - minX + 0.5f + halfWidth) * scaleX;
                float[] vals = e.getYVals();
                if (vals == null) {
                    bars.add(new Bar(rect(left, right, 0f, e.getY(), area, minY, scaleY),
                            set.getColor(i), new Highlight(e.getX(), d)));
                } else {
                    float base = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        bars.add(new Bar(rect(left, right, base, base + vals[k], area, minY, scaleY),
                                set.getColor(k), new Highlight(e.getX(), d)));
                        // MPAndroidChart stacks negative slots downward from zero, apart from the
                        // positive ones. This stub instead starts every slot where the previous
                        // one ended, so for values {3, -1} the second slot runs from 3 down to 2,
                        // over the first.
                        base += vals[k];
                    }
                }
            }
        }
        return bars;
    }

    private static RectF rect(float left, float right, float y0, float y1, RectF area, float minY, float scaleY) {
        float top = area.bottom - (Math.max(y0, y1) - minY) * scaleY;
        float bottom = area.bottom - (Math.min(y0, y1) - minY) * scaleY;
        return new RectF(left, top, right, bottom);
    }
}
