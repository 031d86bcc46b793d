// Stand-in for MPAndroidChart's Utils: d(dp) = convertDpToPixel(dp).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public class Utils {
    /** convertDpToPixel */
    public static float d(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
