/*
 * ViewModel that gives screens the process-wide AccountDaoProvider, fetched through its
 * getInstance when the ViewModel is built.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.repository.AccountDaoProvider;

public class AccountViewModel extends AndroidViewModel {

    public AccountDaoProvider accountRepo;

    public AccountViewModel(@NonNull Application application) {
        super(application);
        accountRepo = AccountDaoProvider.getInstance(application);
    }
}
