// Stand-in for the short name of androidx.recyclerview.widget.PagerSnapHelper: the real helper.
package b.w.b;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class u extends PagerSnapHelper {

    /** attachToRecyclerView(RecyclerView) */
    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
