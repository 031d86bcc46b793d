// Stand-in for the short name of MPAndroidChart's ChartData: the data sets and how their values are
// drawn: j = setValueFormatter, i = setDrawValues, k = setValueTextColor, m = setValueTypeface,
// l = setValueTextSize.
package c.e.a.a.e;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class g_2<T> {
    public final List<T> dataSets;
    public ValueFormatter valueFormatter = new ValueFormatter();
    public boolean drawValues = true;
    public int valueTextColor = 0xFF000000;
    public Typeface valueTypeface;
    public float valueTextSize = 9f;

    @SafeVarargs
    public g_2(T... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** setValueFormatter */
    public void j(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** setDrawValues */
    public void i(boolean draw) {
        drawValues = draw;
    }

    /** setValueTextColor */
    public void k(int color) {
        valueTextColor = color;
    }

    /** setValueTypeface */
    public void m(Typeface typeface) {
        valueTypeface = typeface;
    }

    /** setValueTextSize */
    public void l(float size) {
        valueTextSize = size;
    }
}
