/*
 * ViewModel that gives screens the AccountRepository returned by AccountRepository.getInstance
 * when the ViewModel is built.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.repository.AccountRepository;

public class ReportViewModel extends AndroidViewModel {

    public AccountRepository reportRepo;

    public ReportViewModel(@NonNull Application application) {
        super(application);
        reportRepo = AccountRepository.getInstance(application);
    }
}
