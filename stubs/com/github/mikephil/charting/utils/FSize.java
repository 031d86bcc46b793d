// Stand-in for MPAndroidChart's point/size holder, as the code uses it for a description's
// position: c_4 = x, d = y, b(x, y) = getInstance(x, y).
package com.github.mikephil.charting.utils;

public class FSize {
    public float c_4;
    public float d;

    /** getInstance(x, y) */
    public static c.e.a.a.m.d_2 b(float x, float y) {
        c.e.a.a.m.d_2 point = new c.e.a.a.m.d_2();
        point.c_4 = x;
        point.d = y;
        return point;
    }
}
