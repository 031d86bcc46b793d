/*
 * Handles a tap on a card in the category picker. If the adapter's listener is set, it reports the
 * holder's category name and its adapter position at click time to onItemClick.
 */
package app.category.adapter;

import android.view.View;

public class TransactionCategoryClickListener implements View.OnClickListener {

    private final CategorySelectAdapter adapter;
    private final CategorySelectAdapter.CategorySelectViewHolder holder;

    public TransactionCategoryClickListener(CategorySelectAdapter adapter, CategorySelectAdapter.CategorySelectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(holder.category, holder.getAdapterPosition());
        }
    }
}
