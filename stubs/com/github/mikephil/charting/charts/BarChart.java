// Stand-in for MPAndroidChart's BarChart: draws each data set's bars side by side for every x
// position, with the x-axis labels and the legend's names. v(fromX, groupSpace, barSpace) =
// groupBars, t(x) = moveViewToX, setVisibleXRangeMaximum keeps the visible range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart {
    protected final c.e.a.a.d.h_2 xAxis = new c.e.a.a.d.h_2();
    protected final c.e.a.a.d.i axisLeft = new c.e.a.a.d.i();
    protected final c.e.a.a.d.i axisRight = new c.e.a.a.d.i();
    public float groupFromX;
    public float groupSpace;
    public float barSpace;
    public float visibleXRangeMaximum = Float.MAX_VALUE;
    public float viewX;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public c.e.a.a.d.h_2 getXAxis() {
        return xAxis;
    }

    public c.e.a.a.d.i getAxisLeft() {
        return axisLeft;
    }

    public c.e.a.a.d.i getAxisRight() {
        return axisRight;
    }

    public BarData getBarData() {
        return (BarData) data;
    }

    /** groupBars(fromX, groupSpace, barSpace) */
    public void v(float fromX, float groupSpace, float barSpace) {
        // This only stores the values, and onDraw never reads them, whereas MPAndroidChart's
        // groupBars moves each entry's x position to form the groups.
        this.groupFromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    /** moveViewToX(x) */
    public void t(float x) {
        // This is only stored; MPAndroidChart scrolls the viewport here, but onDraw never reads
        // viewX.
        viewX = x;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BarData barData = getBarData();
        if (barData != null && !barData.getDataSets().isEmpty()) {
            float density = getResources().getDisplayMetrics().density;
            float max = 0f;
            int count = 0;
            for (Object set : barData.getDataSets()) {
                for (BarEntry entry : ((BarDataSet) set).getEntries()) {
                    max = Math.max(max, entry.getY());
                }
                count = Math.max(count, ((BarDataSet) set).getEntries().size());
            }
            float left = extraOffsets[0] * density;
            float bottom = getHeight() - (extraOffsets[3] + 16) * density;
            float top = (extraOffsets[1] + 24) * density;
            float groupWidth = count == 0 ? 0 : (getWidth() - left - extraOffsets[2] * density) / count;
            int sets = barData.getDataSets().size();
            float barWidth = groupWidth * 0.8f / sets;
            paint.setTextSize(10 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int s = 0; s < sets; s++) {
                BarDataSet set = (BarDataSet) barData.getDataSets().get(s);
                for (int e = 0; e < set.getEntries().size(); e++) {
                    BarEntry entry = set.getEntries().get(e);
                    // Bars are placed by entry index, not entry x, and fill 80% of each slot; the
                    // axis minimum, maximum and visible range are all ignored.
                    float x = left + e * groupWidth + groupWidth * 0.1f + s * barWidth;
                    float height = max <= 0 ? 0 : (bottom - top) * entry.getY() / max;
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.color(e));
                    canvas.drawRect(x, bottom - height, x + barWidth, bottom, paint);
                    if (barData.drawValues) {
                        paint.setColor(barData.valueTextColor);
                        canvas.drawText(barData.valueFormatter.getFormattedValue(entry.getY()),
                                x + barWidth / 2, bottom - height - 2, paint);
                    }
                }
            }
            paint.setColor(0xFF000000);
            for (int e = 0; e < count; e++) {
                canvas.drawText(xAxis.label(e), left + e * groupWidth + groupWidth / 2, bottom + 12 * density, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
            float x = left;
            for (int s = 0; s < sets; s++) {
                BarDataSet set = (BarDataSet) barData.getDataSets().get(s);
                paint.setColor(set.color(0));
                canvas.drawCircle(x + 4 * density, 12 * density, 4 * density, paint);
                paint.setColor(0xFF000000);
                canvas.drawText(set.getLabel(), x + 10 * density, 16 * density, paint);
                x += paint.measureText(set.getLabel()) + 24 * density;
            }
        }
        super.onDraw(canvas);
    }
}
