/*
 * Keeps a public reference to the edit-transaction fragment so code working through
 * EditTransactionFragment.ImageActionListener can reach it.
 */
package app.report.listener;

import com.app.expensemanager.fragment.EditTransactionFragment;

public class EditTransactionCallback implements EditTransactionFragment.ImageActionListener {
     public final EditTransactionFragment fragment;

    public EditTransactionCallback(EditTransactionFragment fragment) {
        this.fragment = fragment;
    }
}
