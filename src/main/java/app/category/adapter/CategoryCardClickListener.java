/*
 * Handles a tap on a category card. If the adapter has a listener, it passes the category
 * currently bound to this row's holder to onCategorySelected on that listener, which must be an
 * AddCategoryFragment.CategoryClickHandler.
 */
package app.category.adapter;

import android.view.View;

import app.category.model.Category;
import com.app.expensemanager.fragment.AddCategoryFragment;

public class CategoryCardClickListener implements View.OnClickListener {

    private final CategoryListAdapter adapter;
    private final CategoryListAdapter.CategoryViewHolder holder;

    public CategoryCardClickListener(CategoryListAdapter adapter, CategoryListAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The category is read from the holder at click time, so a recycled holder reports
            // whatever category was bound to it last.
            Category category = holder.category;
            ((AddCategoryFragment.CategoryClickHandler) adapter.listener).onCategorySelected(category);
        }
    }
}
