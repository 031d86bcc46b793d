package app.report.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.expensemanager.fragment.MoneyAccountWalletFragment;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Watches a money account name field: once the name is edited, the error that the save or rename
 * listener set on it ("Enter Account Name", "Already exist!" ...) is cleared.
 */
public class AccountNameWatcher implements TextWatcher {
    public final MoneyAccountWalletFragment fragment;
    public final TextInputLayout layout;

    public AccountNameWatcher(MoneyAccountWalletFragment fragment, TextInputLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }
}
