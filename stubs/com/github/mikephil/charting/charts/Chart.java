// Stand-in for MPAndroidChart (com.github.mikephil.charting): base of the chart views. It keeps the
// data, draws it plainly (see the subclasses), turns taps and highlightValue into listener calls and
// renders itself to a Bitmap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final Description description = new Description();
    private T data;
    private OnChartValueSelectedListener listener;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Description getDescription() {
        return description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void animateY(int durationMillis) {
        // No animation: the chart is drawn at its final state.
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        // Styling only; the drawing area keeps its fixed margin.
    }

    /** Selects the entry at x of the given data set, as a tap on it would. */
    public void highlightValue(float x, int dataSetIndex) {
        select(new Highlight(x, dataSetIndex));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every tap reports what it hits, even the value already selected; MPAndroidChart clears
        // the selection on such a repeated tap instead.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            select(getHighlightByTouchPoint(event.getX(), event.getY()));
        }
        return true;
    }

    /** The view drawn into a Bitmap; a view not laid out yet is laid out at 600x400 first. */
    public Bitmap getChartBitmap() {
        if (getWidth() == 0 || getHeight() == 0) {
            measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
            layout(0, 0, 600, 400);
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (getBackground() == null) {
            canvas.drawColor(Color.WHITE);
        }
        draw(canvas);
        return bitmap;
    }

    /** The area the chart is drawn in: the view inside its padding and a 5% margin. */
    protected RectF getContentRect() {
        float margin = 0.05f * Math.min(getWidth(), getHeight());
        return new RectF(getPaddingLeft() + margin, getPaddingTop() + margin,
                getWidth() - getPaddingRight() - margin, getHeight() - getPaddingBottom() - margin);
    }

    /** What a tap at (x, y) hits in the picture onDraw makes, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The entry a highlight points to, or null; only called with data set. */
    protected abstract Entry getEntryForHighlight(Highlight h);

    /**
     * Selection is only reported, never drawn; MPAndroidChart also marks the selected value.
     */
    private void select(Highlight h) {
        Entry e = h == null || data == null ? null : getEntryForHighlight(h);
        if (listener == null) {
            return;
        }
        if (e == null) {
            listener.onNothingSelected();
        } else {
            listener.onValueSelected(e, h);
        }
    }
}
