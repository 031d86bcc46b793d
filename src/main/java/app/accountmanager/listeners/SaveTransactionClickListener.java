/*
 * Saves a new transaction from the add screen and moves on to the transaction list. An empty
 * amount field only shows an error. Otherwise the amount is signed by type and the transaction row
 * is inserted on the database executor and awaited. One Image row per picked file is then queued
 * with the returned id, and navigation follows.
 */
package app.accountmanager.listeners;

import android.util.Log;
import android.view.View;

import app.imageutil.ImageUtility;
import app.model.Image;
import app.model.Transaction;
import app.repository.LongInsertCallable;
import app.repository.PrimaryInsertTask;

import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.accountmanager.fragment.AddTransactionFragment;
import com.app.mymanager.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import androidx.navigation.Navigation;

public final class SaveTransactionClickListener implements View.OnClickListener {

    public final AddTransactionFragment fragment;
    public final View view;

    public SaveTransactionClickListener(AddTransactionFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView)
    {
        AddTransactionFragment fragment = this.fragment;
        if(fragment.amountEdit.length()!=0)
        {
            Long amount = Long.parseLong(fragment.amountEdit.getText().toString());
            // Example: amount text "500" with type "Credit" is stored as -500; every other type
            // keeps +500.
            if(fragment.transactionType.equals("Credit"))
            {
                amount *= -1;
            }
            // The date is currentDate, the text that AddDateSelectedCallback wrote, parsed back
            // with parseDateTime. The last argument is the time of saving.
            Transaction transaction = 
                new Transaction(fragment.customer.customerRowId, amount
                , fragment.noteEdit.getText().toString()
                , fragment.transactionType
                , ImageUtility.parseDateTime(fragment.currentDate)
                , System.currentTimeMillis() );
            try
            {
                // get() blocks until the insert finishes, so the id is known before any Image row
                // is built. A failed insert surfaces here as an exception and skips all later
                // steps.
                long transID=(Long)AccountManagerDatabase.databaseExecutor.submit(
                        new LongInsertCallable(fragment.viewModel.reportRepo, transaction)).get();

                for(File imageFile : fragment.imageFiles)
                {
                    Image image=new Image(transID,imageFile.getName());
                    // Image inserts are only queued, not awaited, so navigation can happen before
                    // they are written, and their failures never reach the catch below.
                    AccountManagerDatabase.databaseExecutor.execute(
                            new PrimaryInsertTask(fragment.viewModel.imageRepo, image));
                }
                fragment.imageFiles=null;
                
                Navigation.findNavController(view).navigate(R.id.action_addTransaction_to_listTransaction, null, null);
            }
            catch(Exception exception)
            {
                // Any exception inside the try is logged under the fragment's class name and shown
                // as a Snackbar. Navigation is skipped, so the user stays on the add screen.
                Log.e(fragment.getClass().getName(),"saveTransactionAndNavigate: ",exception);
                Snackbar.make(fragment.requireView(),"Internal error while inserting transaction. Please try again.",0).show();
            }
        }
        else
        {
            fragment.amountEdit.setError("Enter amount");
        }
    }
        
}
