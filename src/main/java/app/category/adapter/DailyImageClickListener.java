/*
 * Forwards a thumbnail tap from DailyImageAdapter to the adapter's ItemActionListener, passing the
 * image list, the owning transaction and the position given at bind time. It does nothing when
 * that listener is null.
 */
package app.category.adapter;

import android.view.View;

public class DailyImageClickListener implements View.OnClickListener {
    public final DailyImageAdapter adapter;
    public final int position;

    public DailyImageClickListener(DailyImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(adapter.images, adapter.account, position);
        }
    }
}
