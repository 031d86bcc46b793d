/*
 * Deletes a category once the user confirms. It queues a DeleteCategoryTask for the observer's
 * category on ExpenseManagerDatabase's shared write executor and marks the fragment's
 * categoryChanged flag.
 */
package app.report.listener;

import android.content.DialogInterface;

import app.category.model.Category;
import app.category.repository.DatabaseRepository;
import app.category.repository.DeleteCategoryTask;
import app.category.viewmodel.ExpenseViewModel;

import com.app.expensemanager.database.ExpenseManagerDatabase;

import java.util.Objects;

public class CategoryDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final CategoryDeleteObserver owner;

    public CategoryDeleteConfirmListener(CategoryDeleteObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CategoryDeleteObserver observer = owner;
        ExpenseViewModel viewModel = observer.fragment.viewModel;
        Category category = observer.category;
        DatabaseRepository repository = viewModel.repository;
        Objects.requireNonNull(repository);
        ExpenseManagerDatabase.databaseWriteExecutor.execute(new DeleteCategoryTask(repository, category));
        // Set right after queueing, so the flag can be true before the delete task has run.
        owner.fragment.categoryChanged = true;
    }
}
