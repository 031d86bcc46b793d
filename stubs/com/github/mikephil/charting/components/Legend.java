// Stand-in for MPAndroidChart's Legend, keeping what the code writes directly: i = vertical
// alignment, h = horizontal alignment, j = orientation, k = draw inside, c_4 = y offset, q / p / r =
// y entry / x entry / stack space, d = typeface, m = form, n = form size, x = word wrap;
// a(size) = setTextSize, b(offset) = setXOffset. The alignment fields take either name's constants.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class Legend {
    public Object i = LegendVerticalAlignment.BOTTOM;
    public Object h = LegendHorizontalAlignment.LEFT;
    public Object j = LegendOrientation.HORIZONTAL;
    public boolean k;
    public float c_4;
    public float q;
    public float p = 6f;
    public float r = 3f;
    public Typeface d;
    public Object m = LegendForm.SQUARE;
    public float n = 8f;
    public boolean x;
    public float textSize = 10f;
    public float xOffset;

    /** setTextSize */
    public void a(float size) {
        textSize = size;
    }

    /** setXOffset */
    public void b(float offset) {
        xOffset = offset;
    }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }
}
