/*
 * Implements CategoryTxnFragment.CategoryListener by holding a CategoryTxnCallback; it declares no
 * methods of its own.
 */
package app.report.listener;

import com.app.expensemanager.fragment.CategoryTxnFragment;

public class CategoryTxnCallbackAdapter implements CategoryTxnFragment.CategoryListener {
    public final CategoryTxnFragment.CategoryTxnCallback callback;

    public CategoryTxnCallbackAdapter(CategoryTxnFragment.CategoryTxnCallback callback) {
        this.callback = callback;
    }
}
