// Stand-in for the short name of androidx.recyclerview.widget.DefaultItemAnimator: the real animator.
package b.w.b;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class k extends DefaultItemAnimator {
}
