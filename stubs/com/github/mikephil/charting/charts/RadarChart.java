// Stand-in for MPAndroidChart (com.github.mikephil.charting): a radar chart, one spoke per entry
// position clockwise from the top and one polygon per data set, scaled to the highest value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarChart extends Chart<RadarData> {

    private final YAxis yAxis = new YAxis();

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RadarData data = getData();
        // With null data nothing is drawn here, where the library draws its no-data text.
        if (data == null) {
            return;
        }
        int count = 0;
        float max = 0f;
        for (IRadarDataSet set : data.getDataSets()) {
            count = Math.max(count, set.getEntries().size());
            for (RadarEntry e : set.getEntries()) {
                max = Math.max(max, e.getY());
            }
        }
        if (count == 0) {
            return;
        }
        if (max <= 0f) {
            max = 1f;
        }
        RectF area = getContentRect();
        float cx = area.centerX();
        float cy = area.centerY();
        float radius = Math.min(area.width(), area.height()) / 2f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < count; i++) {
            double angle = angle(i, count);
            canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(angle), cy + radius * (float) Math.sin(angle), paint);
        }

        for (IRadarDataSet set : data.getDataSets()) {
            List<RadarEntry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                double angle = angle(i, count);
                // The radius is the value over the highest value, with negatives held at the
                // centre; the library instead scales between the y axis minimum and maximum, so
                // setAxisMinimum changes its picture.
                float r = Math.max(entries.get(i).getY(), 0f) / max * radius;
                float px = cx + r * (float) Math.cos(angle);
                float py = cy + r * (float) Math.sin(angle);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3f);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
    }

    /**
     * In the library a tap on a radar does select the values on the nearest spoke.
     */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // Taps on the radar select nothing.
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        List<IRadarDataSet> dataSets = getData().getDataSets();
        if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= dataSets.size()) {
            return null;
        }
        List<RadarEntry> entries = dataSets.get(h.getDataSetIndex()).getEntries();
        int index = (int) h.getX();
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    /** Angle in radians of spoke i, starting at the top and going clockwise. */
    private static double angle(int i, int count) {
        return Math.toRadians(270.0 + 360.0 * i / count);
    }
}
