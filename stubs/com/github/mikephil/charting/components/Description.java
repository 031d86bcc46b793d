// Stand-in for MPAndroidChart's Description, with the fields the code writes directly: a = enabled,
// g = text, h = position, f = text colour, d = typeface; a(size) = setTextSize, b(offset) = setYOffset.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class Description {
    public boolean a = true;
    public String g = "";
    public c.e.a.a.m.d_2 h;
    public int f = 0xFF000000;
    public Typeface d;
    public float textSize = 10f;
    public float yOffset;

    /** setTextSize */
    public void a(float size) {
        textSize = size;
    }

    /** setYOffset */
    public void b(float offset) {
        yOffset = offset;
    }
}
