/*
 * Handles a tap on a category's name text in the same way as a card tap. If the adapter has a
 * listener, it passes the holder's current category to onCategorySelected on that listener, which
 * must be an AddCategoryFragment.CategoryClickHandler.
 */
package app.category.adapter;

import android.view.View;

import app.category.model.Category;
import com.app.expensemanager.fragment.AddCategoryFragment;

public class CategoryNameClickListener implements View.OnClickListener {

    private final CategoryListAdapter adapter;
    private final CategoryListAdapter.CategoryViewHolder holder;

    public CategoryNameClickListener(CategoryListAdapter adapter, CategoryListAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            Category category = holder.category;
            ((AddCategoryFragment.CategoryClickHandler) adapter.listener).onCategorySelected(category);
        }
    }
}
