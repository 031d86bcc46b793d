/*
 * Handles the delete icon on a category row by first querying how many transactions use the
 * category. It builds a COUNT query over the transaction table, filtered by the category name and
 * the fragment's userId. It wraps the query in LiveData through the DAO's database and observes
 * the result with a CategoryDeleteObserver. That observer is given the fragment, the LiveData and
 * the category.
 */
package app.category.adapter;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.data.dao.CategoryDaoImpl;
import app.data.dao.CategoryMaxIdQuery;
import app.report.listener.CategoryDeleteObserver;
import app.category.model.Category;
import app.category.viewmodel.ExpenseViewModel;
import com.app.expensemanager.fragment.AddCategoryFragment;

import java.util.Objects;

public class CategoryUsageClickListener implements View.OnClickListener {

    private final CategoryListAdapter adapter;
    private final CategoryListAdapter.CategoryViewHolder holder;

    public CategoryUsageClickListener(CategoryListAdapter adapter, CategoryListAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AddCategoryFragment.OnCategoryClickListener listener = adapter.listener;
        if (listener != null) {
            CategoryListAdapter.CategoryViewHolder holder = this.holder;
            Category category = holder.category;
            holder.getAdapterPosition();
            AddCategoryFragment fragment = ((AddCategoryFragment.CategoryClickHandler) listener).fragment;
            ExpenseViewModel viewModel = fragment.viewModel;
            long userId = fragment.userId;
            String categoryName = category.categoryName;
            CategoryDaoImpl dao = (CategoryDaoImpl) viewModel.repository.categoryDao;
            // This makes a missing DAO fail here with a NullPointerException instead of later,
            // inside query building.
            Objects.requireNonNull(dao);
            // Count the transactions that still use this category before deleting it
            b.x.j query = b.x.j.i("SELECT COUNT(*) FROM `transaction` WHERE transaction_category =? AND user_id =?", 2);
            // The first placeholder is filled by one of two calls, depending on whether
            // categoryName is null. The second placeholder always gets userId.
            if (categoryName == null) {
                query.k(1);
            } else {
                query.m(1, categoryName);
            }
            query.j(2, userId);
            LiveData data = dao.database.e.b(new String[]{"transaction"}, false, new CategoryMaxIdQuery(dao, query));
            // Observing with getViewLifecycleOwner ties the observer to the fragment's view, so it
            // stops receiving updates once that view is destroyed.
            data.observe(fragment.getViewLifecycleOwner(), new CategoryDeleteObserver(fragment, data, category));
        }
    }
}
