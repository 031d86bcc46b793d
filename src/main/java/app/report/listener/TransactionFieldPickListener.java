/*
 * Puts the picked name on a button of the add-transaction screen. A fieldName of exactly
 * "Category" fills the category button; any other value fills the account button. Each path marks
 * its field as selected and dismisses categoryDialog.
 */
package app.report.listener;

import com.app.expensemanager.fragment.AddTransactionFragment;

public class TransactionFieldPickListener implements AddTransactionFragment.ItemClickListener {
    public final AddTransactionFragment fragment;
    public final String fieldName;

    public TransactionFieldPickListener(AddTransactionFragment fragment, String fieldName) {
        this.fragment = fragment;
        this.fieldName = fieldName;
    }

    @Override
    public void onItemClick(String selectedCategory, int position) {
        // Case-sensitive match; for example, "category" would take the account branch.
        if (fieldName.equals("Category")) {
            fragment.categoryButton.setText(selectedCategory);
            fragment.categorySelected = true;
        } else {
            fragment.accountButton.setText(selectedCategory);
            fragment.accountSelected = true;
        }
        fragment.categoryDialog.dismiss();
    }
}
