// Stand-in for the short name of iText 7's UnitValue: a percentage (the only unit the code uses).
package c.g.d.n;

public class a0 {
    public final float value;

    public a0(float value) {
        this.value = value;
    }

    /** createPercentArray(float[]): the weights as shares of the whole width. */
    public static a0[] a(float[] weights) {
        float sum = 0;
        for (float weight : weights) {
            sum += weight;
        }
        a0[] values = new a0[weights.length];
        for (int i = 0; i < weights.length; i++) {
            values[i] = new a0(sum == 0 ? 0 : weights[i] * 100f / sum);
        }
        return values;
    }

    /** createPercentValue(float) */
    public static a0 b(float percent) {
        return new a0(percent);
    }
}
