/*
 * Writes a value picked from the list to the category button or the account button of the edit
 * form, then closes the shared picker dialog.
 */
package app.report.listener;

import com.app.expensemanager.fragment.AddTransactionFragment;
import com.app.expensemanager.fragment.EditTransactionFragment;

public class EditTransactionPickerListener implements AddTransactionFragment.ItemClickListener {

     private final EditTransactionFragment fragment;
     private final String category;

    public EditTransactionPickerListener(EditTransactionFragment fragment, String category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void onItemClick(String itemValue, int position) {
        // Only the exact string "Category" picks the category button, and any other value, such as
        // "category", sets the account button.
        if (category.equals("Category")) {
            fragment.categoryButton.setText(itemValue);
        } else {
            fragment.accountButton.setText(itemValue);
        }
        fragment.categoryDialog.dismiss();
    }
}
