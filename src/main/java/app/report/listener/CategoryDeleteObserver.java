/*
 * Reacts to the number of transactions that use a category. It removes itself on its first value,
 * then shows a Delete/Cancel confirmation when the count is zero and an error dialog with the
 * count otherwise. The confirm button's listener reads this object's fragment and category to run
 * the delete.
 */
package app.report.listener;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.category.model.Category;
import app.util.StringUtils;

import com.app.expensemanager.fragment.AddCategoryFragment;

public class CategoryDeleteObserver implements Observer {
    public final AddCategoryFragment fragment;
    /**
     * The LiveData this observer is registered on, kept so it can remove itself.
     */
    public final LiveData liveData;
    public final Category category;

    public CategoryDeleteObserver(AddCategoryFragment fragment, LiveData liveData, Category category) {
        this.fragment = fragment;
        this.liveData = liveData;
        this.category = category;
    }

    // A category can only be deleted while no transaction refers to it.
    @Override
    public void onChanged(Object value) {
        Integer countOfCategoryInTransaction = (Integer) value;
        // Removed before any dialog is shown, so each registration produces at most one dialog.
        liveData.removeObserver(this);
        // For example, a count of 0 gives the confirm dialog, while a count of 2 gives "...
        // category has 2 transactions associated to it."
        if (countOfCategoryInTransaction.intValue() == 0) {
            b.b.c.h_2.a_2 builder = new c.f.b.d.n.b_2(fragment.requireContext());
            builder.a.d = "Delete";
            String message = StringUtils.appendAndBuild(StringUtils.newBuilder("Are you sure to delete '"),
                    category.categoryName, "' category?");
            b.b.c.h_2.b_2 params = builder.a;
            params.f = message;
            CategoryDeleteConfirmListener confirmListener = new CategoryDeleteConfirmListener(CategoryDeleteObserver.this);
            params.g = "DELETE";
            params.h = confirmListener;
            CategoryDeleteCancelListener cancelListener = new CategoryDeleteCancelListener(CategoryDeleteObserver.this);
            params.i = "CANCEL";
            params.j = cancelListener;
            builder.d();
            return;
        }
        b.b.c.h_2.a_2 builder = new c.f.b.d.n.b_2(fragment.requireContext());
        builder.a.d = "ERROR";
        String message = StringUtils.newBuilder("You can not delete because '").append(category.categoryName)
                .append("' category has ").append(countOfCategoryInTransaction)
                .append(" transactions associated to it.\nBetter to rename it.").toString();
        b.b.c.h_2.b_2 params = builder.a;
        params.f = message;
        // The GOT IT listener's constructor and onClick have empty bodies.
        CategoryErrorOkListener okListener = new CategoryErrorOkListener(CategoryDeleteObserver.this);
        params.g = "GOT IT";
        params.h = okListener;
        builder.d();
    }
}
