// Stand-in for the MPAndroidChart library, which no registry serves:
// a View that draws the PieData as slices on a Canvas: each entry's share of the total, in the
// data set's colours, with the formatted value (the entry's percentage) on its slice, the
// description in the lower right corner and, when enabled, a legend of the x labels.
// animateY grows the slices from nothing over the given time.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class PieChart extends View {

    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private String description = "";
    private float phase = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phase = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (data == null || data.getDataSet() == null || width <= 0 || height <= 0) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float total = 0f;
        for (Entry e : entries) {
            total += Math.max(0f, e.getVal());
        }
        float legendHeight = legend.isEnabled() ? 20 * density : 0;
        float size = Math.min(width, height - legendHeight);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + (height - legendHeight) / 2f;
        oval.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(set.getValueTextSize() * density);
        float start = 270f;
        for (int i = 0; i < entries.size() && total > 0; i++) {
            Entry e = entries.get(i);
            float sweep = Math.max(0f, e.getVal()) / total * 360f * phase;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, slicePaint);
            if (sweep > 0) {
                double mid = Math.toRadians(start + sweep / 2);
                float r = size * 0.32f;
                float percent = Math.max(0f, e.getVal()) / total * 100f;
                String label = data.getValueFormatter().getFormattedValue(percent, e, 0, viewPortHandler);
                canvas.drawText(label == null ? "" : label, cx + (float) (r * Math.cos(mid)),
                        cy + (float) (r * Math.sin(mid)) + textPaint.getTextSize() / 3, textPaint);
            }
            start += sweep;
        }

        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        if (!description.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - legendHeight, textPaint);
        }
        if (legend.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            float x = getPaddingLeft();
            float y = getHeight() - getPaddingBottom() - 4 * density;
            List<String> labels = data.getXVals();
            for (int i = 0; i < entries.size(); i++) {
                String label = i < labels.size() ? String.valueOf(labels.get(i)) : "";
                slicePaint.setColor(set.getColor(i));
                canvas.drawRect(x, y - 10 * density, x + 10 * density, y, slicePaint);
                canvas.drawText(label, x + 14 * density, y, textPaint);
                x += 24 * density + textPaint.measureText(label);
            }
        }
    }
}
