// Stand-in for MPAndroidChart (com.github.mikephil.charting): a pie chart, slices clockwise from
// the top in entry order, each sized by its share of the total.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private static final float START_ANGLE = 270f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Text, hole and percent settings only style the picture; this stand-in draws plain slices.

    public void setEntryLabelColor(int color) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setHoleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] sweeps = sweeps();
        // With no data, or values summing to zero or less, nothing is drawn here, while the
        // library draws its no-data text when the data is null.
        if (sweeps == null) {
            return;
        }
        PieDataSet set = getData().getDataSet();
        RectF circle = circle();
        paint.setStyle(Paint.Style.FILL);
        float angle = START_ANGLE;
        // Slices look the same whether selected or not, unlike the library, which draws a
        // highlighted slice pushed out by its selection shift.
        for (int i = 0; i < sweeps.length; i++) {
            paint.setColor(set.getColor(i));
            canvas.drawArc(circle, angle, sweeps[i], true, paint);
            angle += sweeps[i];
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float[] sweeps = sweeps();
        if (sweeps == null) {
            return null;
        }
        RectF circle = circle();
        float dx = x - circle.centerX();
        float dy = y - circle.centerY();
        if (Math.hypot(dx, dy) > circle.width() / 2f) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((angle - START_ANGLE) % 360f + 360f) % 360f;
        float end = 0f;
        for (int i = 0; i < sweeps.length; i++) {
            end += sweeps[i];
            if (fromStart < end) {
                return new Highlight(i, 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        List<? extends Entry> entries = getData().getDataSet().getEntries();
        int index = (int) h.getX();
        if (h.getDataSetIndex() != 0 || index < 0 || index >= entries.size()) {
            return null;
        }
        return entries.get(index);
    }

    /** The circle of the pie, centred in the content area. */
    private RectF circle() {
        RectF area = getContentRect();
        float radius = Math.min(area.width(), area.height()) / 2f;
        return new RectF(area.centerX() - radius, area.centerY() - radius,
                area.centerX() + radius, area.centerY() + radius);
    }

    /** Degrees of each slice, or null when there is nothing to draw. */
    private float[] sweeps() {
        if (getData() == null) {
            return null;
        }
        List<? extends Entry> entries = getData().getDataSet().getEntries();
        float total = 0f;
        for (Entry e : entries) {
            total += e.getY();
        }
        if (total <= 0f) {
            return null;
        }
        float[] sweeps = new float[entries.size()];
        for (int i = 0; i < sweeps.length; i++) {
            sweeps[i] = entries.get(i).getY() / total * 360f;
        }
        return sweeps;
    }
}
