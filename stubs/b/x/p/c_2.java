// Stand-in for androidx.room.util.StringUtil (short name b.x.p.c_2), part of the small Room runtime:
// a(builder, count) = appendPlaceholders.
package b.x.p;

public final class c_2 {
    private c_2() {
    }

    /** appendPlaceholders(builder, count): "?,?,...,?" */
    public static void a(StringBuilder builder, int count) {
        for (int index = 0; index < count; index++) {
            builder.append("?");
            if (index < count - 1) {
                builder.append(",");
            }
        }
    }
}
