// Stand-in for MPAndroidChart's Chart view (the chart library is not served): keeps the data it is
// given, its legend and description, and draws the description; the chart kinds draw their data.
// e(ms) = animateY (no animation here), o(left, top, right, bottom) = setExtraOffsets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Chart extends View {
    protected final c.e.a.a.d.e_2 legend = new c.e.a.a.d.e_2();
    protected final c.e.a.a.d.c_2 description = new c.e.a.a.d.c_2();
    protected c.e.a.a.e.g_2<?> data;
    protected final float[] extraOffsets = new float[4];
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public c.e.a.a.d.e_2 getLegend() {
        return legend;
    }

    public c.e.a.a.d.c_2 getDescription() {
        return description;
    }

    public void setData(c.e.a.a.e.g_2<?> data) {
        this.data = data;
        invalidate();
    }

    public c.e.a.a.e.g_2<?> getData() {
        return data;
    }

    /** animateY(durationMillis): the data is drawn at once. */
    public void e(int durationMillis) {
    }

    /** setExtraOffsets(left, top, right, bottom) */
    public void o(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (description.a && description.g != null && !description.g.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.f);
            paint.setTextSize(description.textSize * getResources().getDisplayMetrics().density);
            paint.setTypeface(description.d);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.g, getWidth() - extraOffsets[2] - 4, getHeight() - extraOffsets[3] - 4, paint);
        }
    }
}
