// Stand-in for MPAndroidChart's PieChart: draws one slice per entry (in its colour, sized by its
// share of the total) with the entry's label, and the hole in the middle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart {
    public boolean drawSlicesUnderHole;
    public boolean drawHoleEnabled = true;
    public float holeRadius = 50f;
    public float transparentCircleRadius = 55f;
    public int entryLabelColor = 0xFFFFFFFF;
    public float entryLabelTextSize = 13f;
    public boolean usePercentValues;
    public float centerTextRadiusPercent = 100f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        drawSlicesUnderHole = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setCenterTextRadiusPercent(float percent) {
        centerTextRadiusPercent = percent;
    }

    public PieData getPieData() {
        return (PieData) data;
    }

    /**
     * The transparent circle, slice spacing and drawSlicesUnderHole settings are stored but never
     * drawn, unlike MPAndroidChart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        PieData pieData = getPieData();
        if (pieData != null) {
            PieDataSet set = pieData.getDataSet();
            float total = 0f;
            for (PieEntry entry : set.getEntries()) {
                total += entry.getValue();
            }
            float density = getResources().getDisplayMetrics().density;
            float radius = Math.min(getWidth(), getHeight()) / 2f - 16 * density;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            float start = -90f;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(entryLabelTextSize * density);
            for (int i = 0; i < set.getEntries().size() && total > 0; i++) {
                PieEntry entry = set.getEntries().get(i);
                float sweep = 360f * entry.getValue() / total;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.color(i));
                canvas.drawArc(oval, start, sweep, true, paint);
                double middle = Math.toRadians(start + sweep / 2);
                float lx = cx + (float) Math.cos(middle) * radius * 0.7f;
                float ly = cy + (float) Math.sin(middle) * radius * 0.7f;
                paint.setColor(entryLabelColor);
                canvas.drawText(entry.getLabel(), lx, ly, paint);
                String value = usePercentValues ? pieData.valueFormatter.getFormattedValue(100f * entry.getValue() / total)
                        : pieData.valueFormatter.getFormattedValue(entry.getValue());
                canvas.drawText(value, lx, ly + entryLabelTextSize * density, paint);
                start += sweep;
            }
            // The hole is plain white, and the half-transparent circle that MPAndroidChart draws
            // around it is left out.
            if (drawHoleEnabled) {
                paint.setColor(0xFFFFFFFF);
                canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
            }
        }
        super.onDraw(canvas);
    }
}
