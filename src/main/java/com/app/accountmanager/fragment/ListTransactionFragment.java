/*
 * Shows one customer's ledger: the transactions of the customer cached under "CUSTOMER" in
 * ImageUtility.cache, newest first, with their summed balance, contact details and a collection
 * due date. onCreateView inflates the layout, binds the views and starts an observed query; each
 * query result rebuilds the adapter and recolours the summary card. onViewCreated fills the
 * header, wires the payment, credit, report, profile, back and call actions, and then chooses
 * between showDueDate and showSetDueDateButton, which swap the due-date widgets and re-wire their
 * clicks. The due date lives in customer.collectionDate, and both the balance observer and the
 * remove action clear it and save the customer. Phone calls go through a CALL_PHONE permission
 * request with code 111, which onRequestPermissionsResult completes.
 */
package com.app.accountmanager.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
import app.adapter.TransactionAdapter;
import app.dao.TransactionDaoImpl;
import app.dao.TransactionsWithImagesCallable;
import app.accountmanager.listeners.ListDatePickerClickListener;
import app.accountmanager.listeners.ListTransactionActionCallback;
import app.accountmanager.listeners.ListTransactionCallback;
import app.accountmanager.listeners.CollectionDateSelectedCallback;
import app.accountmanager.listeners.SmsReminderClickListener;
import app.accountmanager.listeners.WhatsappReminderClickListener;
import app.model.Account2;
import app.model.Customer;
import app.model.TransactionWithImages;
import app.repository.CustomerUpdateTask;
import app.repository.ExpenseDaoProvider;
import app.viewmodel.TransactionImageViewModel;

import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.mymanager.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.text.NumberFormat;
import java.util.List;
import java.util.Objects;

public class ListTransactionFragment extends Fragment{
    public RecyclerView transactionList;
    public Customer customer;
    /**
     * Latest list delivered by the query observer, replaced as a whole on each result.
     */
    public List<TransactionWithImages> transactions;
    public TransactionImageViewModel viewModel;
    public MaterialToolbar toolbar;
    public MaterialCardView customerCard;
    public TextView customerName,customerNumber,customerNameSymbol,customerNameText,accountMobileText,amountText,reminderDateText;
    public Account2 accountTool;
    public MaterialCardView viewReportsCard,whatsappReminderCard,sendSmsCard;
    public ImageView whatsappIcon,sendSmsIcon;
    public TextView whatsappLabel,sendSmsLabel,selectedDueDate,removeDueDate;
    public MaterialButton setDueDateButton;
    public RelativeLayout dueDateLayout;
    /**
     * Sum of every transaction amount in the latest result; a negative sum selects the "you will
     * get" branch.
     */
    public long totalBalance;
    public MaterialButton sendReminderButton;
    public MaterialCardView reminderCard;
    /**
     * Float copy of totalBalance, set at the end of each observer pass.
     */
    public float balanceValue;
    public BottomSheetDialog reminderDialog;
    public static final int DEFAULT_POSITION = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.am_fragment_list_transaction,container,false);
        transactionList = view.findViewById(R.id.rv_transaction_list);
        transactionList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The ViewModel is scoped to the activity, so this instance is shared with other fragments
        // of the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(TransactionImageViewModel.class);

        // ImageUtility.cache must already hold a Customer under "CUSTOMER"; a missing entry throws
        // here before anything is shown.
        long customerId = ((Customer)ImageUtility.cache.get("CUSTOMER")).customerRowId;
        TransactionDaoImpl dao = (TransactionDaoImpl) viewModel.reportRepo.dao;
        Objects.requireNonNull(dao);
        // Selects every column of the customer's Transaction rows, newest transaction_date first;
        // the single ? stands for the customer id.
        b.x.j query = b.x.j.i("SELECT `Transaction`.`id` AS `id`, `Transaction`.`customer_id` AS `customer_id`, `Transaction`.`amount` AS `amount`, `Transaction`.`note` AS `note`, `Transaction`.`type` AS `type`, `Transaction`.`transaction_date` AS `transaction_date`, `Transaction`.`transaction_creation_date` AS `transaction_creation_date` FROM `Transaction` where customer_id = ? ORDER BY transaction_date DESC",
                1);
        query.j(1, customerId);
        // The observer is registered with the view's lifecycle owner and uses customer and the
        // reminder and due-date views assigned further down, so those assignments must stay in
        // this method.
        dao.database.e.b(new String[]{"image", "Transaction"}, true, new TransactionsWithImagesCallable(dao, query)).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object result) {
                List<TransactionWithImages> list = (List<TransactionWithImages>) result;
                transactions = list;
                // A fresh adapter is set on every result, so the list is rebuilt from scratch;
                // both callbacks hold this fragment.
                transactionList.setAdapter(new TransactionAdapter(list,new ListTransactionCallback(ListTransactionFragment.this),new ListTransactionActionCallback(ListTransactionFragment.this)));
                // Reset before summing because the field outlives each result. Example: amounts
                // -500, 200 and -100 sum to -400.
                totalBalance = 0;

                for ( TransactionWithImages transactionWithImages : list) {
                    totalBalance += transactionWithImages.transaction.amount;
                }

                // requireView throws if the view is gone when a result arrives.
                TextView summaryTotalBalance = requireView().findViewById(R.id.tv_payment_account_summary); //txn result card amount
                TextView getOrGiveText = requireView().findViewById(R.id.tv_get_or_give);  //txn result card you will get will give
                // Only a strictly negative total enables the WhatsApp and SMS reminders; zero
                // takes the else branch. With -400 the amount turns red and reads "you will get".
                if (totalBalance <0 ) {
                    summaryTotalBalance.setTextColor(getResources().getColor(R.color.am_redColor));
                    getOrGiveText.setText(R.string.am_you_will_get);
                    whatsappReminderCard.setOnClickListener(new WhatsappReminderClickListener(ListTransactionFragment.this));
                    sendSmsCard.setOnClickListener(new SmsReminderClickListener(ListTransactionFragment.this));
                } else {
                    // For a zero or positive total the reminder cards are greyed but get no click
                    // listener here, and the due date is removed both from the screen and from the
                    // customer.
                    whatsappLabel.setTextColor(getResources().getColor(R.color.am_lightGrayColor));
                    whatsappIcon.setColorFilter(getResources().getColor(R.color.am_lightGrayColor));
                    sendSmsIcon.setColorFilter(getResources().getColor(R.color.am_lightGrayColor));
                    sendSmsLabel.setTextColor(getResources().getColor(R.color.am_lightGrayColor));
                    summaryTotalBalance.setTextColor(getResources().getColor(R.color.am_greenColor));
                    setDueDateButton.setVisibility(View.GONE);
                    dueDateLayout.setVisibility(View.GONE);
                    getOrGiveText.setText(R.string.am_you_will_give);
                    // Clearing and saving runs on every such result, even when collectionDate was
                    // already null.
                    customer.collectionDate = null;
                    viewModel.updateCustomer(customer);
                }
                // The currency string is set first and the amount appended, so -400 becomes that
                // string plus " -400". NumberFormat.getInstance() uses the default locale, so
                // digit grouping such as 1,500 depends on the device.
                summaryTotalBalance.setText(R.string.am_Rs);
                summaryTotalBalance.append(new StringBuilder().append(" ").append(NumberFormat.getInstance().format(totalBalance)).toString());

                balanceValue = totalBalance;
            }
        });

        toolbar = view.findViewById(R.id.toolbar_transaction_list);
        customerCard=view.findViewById(R.id.cv_transaction_list);
        customerName = view.findViewById(R.id.tv_customer_name_transaction_list);
        customerNumber = view.findViewById(R.id.tv_customer_number_transaction_list);
        customerNameSymbol = view.findViewById(R.id.tv_customer_name_symbol_transaction_list);
        viewReportsCard = view.findViewById(R.id.cv_view_reports_transacion_list);
        whatsappReminderCard=view.findViewById(R.id.cv_whatsapp_reminder_transacion_list);
        sendSmsCard=view.findViewById(R.id.cv_send_sms_transacion_list);
        whatsappIcon = view.findViewById(R.id.iv_wa_reminder);
        whatsappLabel = view.findViewById(R.id.tv_wa_reminder);
        sendSmsIcon = view.findViewById(R.id.iv_send_sms);
        sendSmsLabel = view.findViewById(R.id.tv_send_sms);
        setDueDateButton = view.findViewById(R.id.btn_set_due_date);
        dueDateLayout = view.findViewById(R.id.rl_collection_date);
        selectedDueDate = view.findViewById(R.id.tv_selected_due_date);
        removeDueDate = view.findViewById(R.id.tv_remove_due_date);
        accountTool = (Account2) ImageUtility.cache.get("ACCOUNT");
        // Read from the same cache key as customerId above; onViewCreated relies on this field
        // being set.
        customer = (Customer) ImageUtility.cache.get("CUSTOMER");

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((b.b.c.i) requireActivity()).s().f();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
          // Runs after onCreateView, so the header and due-date fields are already bound.
          ExtendedFloatingActionButton paymentTxn = view.findViewById(R.id.btn_payment);
          ExtendedFloatingActionButton creditTxn = view.findViewById(R.id.btn_credit);
          ((b.b.c.i) requireActivity()).s().f();

          // A stored image name is turned into a file by ImageUtility and decoded; decodeFile
          // yields null for an unreadable file, which falls through to the initials.
          Bitmap decodedLogo = customer.customerImage != null ? BitmapFactory.decodeFile(ImageUtility.createTxnImageFile(customerNameSymbol.getContext(),customer.customerImage).getAbsolutePath()) : null;
          if(decodedLogo != null){
              // Scaled to 120 x 120 pixels with filtering before the rounded drawable is built.
              Bitmap myLogo=Bitmap.createScaledBitmap(decodedLogo,120,120,true);

              Resources resources = customerNameSymbol.getResources();
              b.j.d.l.a_2 roundImg = new b.j.d.l.a_2(resources, myLogo);
              // round the corners with a radius of 60
              if (roundImg.g != 60.0F) {
                  roundImg.d.setShader(roundImg.e);
                  roundImg.g = 60.0F;
                  roundImg.invalidateSelf();
              }
              customerNameSymbol.setBackground(roundImg);
          }
          else{
              // Initials are the first letter of the first word plus, when present and non-empty,
              // the first letter of the second. "Ab Cd" gives "AC", "Ab" gives "A", and "Ab  Cd"
              // with two spaces gives "A" because the second part is empty. The name must not be
              // empty or start with a space, or substring throws.
              String[] cusName=customer.customerName.split(" ");
              String name="";
              name+=cusName[0].substring(0,1);
              if( cusName.length > 1 && !cusName[1].equals("") ) {
                  name+=cusName[1].substring(0,1);
              }
              customerNameSymbol.setText(name);
          }

          customerName.setText(customer.customerName);
          // Shown as "+", the country code, a space, then the number, e.g. +91 12345.
          customerNumber.setText(new StringBuilder().append("+").append(customer.countryCode).append(" ").append(customer.mobileNumber).toString());

          viewReportsCard.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The "transaction" marker is written to the shared cache before navigating.
                  ImageUtility.cache.put("viewReport", "transaction");
                  Navigation.findNavController(v).navigate(R.id.nav_customer_report,null,null);
              }
          });


          paymentTxn.setOnClickListener(new View.OnClickListener(){
              @Override
              public void onClick(View v){
                  // Payment and credit open the same destination and differ only by this cached
                  // TRANSACTION_TYPE value.
                  ImageUtility.cache.put("TRANSACTION_TYPE","Payment");
                  Navigation.findNavController(v).navigate(R.id.nav_add_transaction,null,null);
              }
          });

        creditTxn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ImageUtility.cache.put("TRANSACTION_TYPE","Credit");
                Navigation.findNavController(v).navigate(R.id.nav_add_transaction,null,null);
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Without CALL_PHONE, the call waits for the permission result under request code
                // 111. Returning false leaves the menu item unconsumed.
                if(item.getItemId() == R.id.action_call){
                    if(ContextCompat.checkSelfPermission(requireContext(),
                            Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(
                                new String[]{Manifest.permission.CALL_PHONE},
                                111
                        );
                    }else {
                        makePhoneCall();
                    }
                }
                return false;
            }
        });

        customerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.nav_customer_profile,null,null);
            }
        });

        // A stored collection date shows the date row; null shows the set-due-date button instead.
        Long dueDate = customer.collectionDate;
        if(dueDate != null){
            showDueDate(dueDate);
        }
        else{
            showSetDueDateButton();
        }

    }

    /**
     * Shows the date row in place of the button and re-binds both of its click targets on every
     * call.
     */
    public final void showDueDate(Long dueDate) {
        setDueDateButton.setVisibility(View.GONE);
        dueDateLayout.setVisibility(View.VISIBLE);
        selectedDueDate.setText(new StringBuilder()
                .append("Due Date : ")
                .append(ImageUtility.formatDate(dueDate))
                .toString());

        // Removing swaps the widgets back first, then clears the date on the customer and hands
        // the write to databaseWriteExecutor instead of running it inline.
        removeDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetDueDateButton();
                customer.collectionDate = null;
                ExpenseDaoProvider repository = viewModel.expenseRepo;
                Objects.requireNonNull(repository);
                AccountManagerDatabase.databaseWriteExecutor.execute(new CustomerUpdateTask(repository, customer));
            }
        });

        // Tapping the shown date reopens the picker, preset to this same dueDate.
        selectedDueDate.setOnClickListener(new CollectionDateClickListener(this) {
            @Override
            public void onClick(View v) {
                c.f.b.d.m.q.d_2 dialogBuilder = c.f.b.d.m.q.d_2.b();
                c.f.b.d.m.a_2.b_2 constraintsBuilder = new c.f.b.d.m.a_2.b_2();
                // only today and later dates can be picked
                constraintsBuilder.d = new c.f.b.d.m.a_2.c_2() {
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public boolean o(long date) {
                        // Accepts any date from one day and one millisecond before now. With now
                        // at 1,000,000,000 ms, the cutoff is 913,599,999.
                        return date >= System.currentTimeMillis() - 86400000L - 1L;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {}
                };
                dialogBuilder.b = constraintsBuilder.a();
                dialogBuilder.e = dueDate;
                final c.f.b.d.m.q dialog = dialogBuilder.a();
                // The dialog's own toString serves as its fragment tag.
                dialog.N0(getParentFragmentManager(),dialog.toString());

                // Here this is the enclosing CollectionDateClickListener, not the fragment.
                dialog.l0.add(new CollectionDateSelectedCallback(this));
            }
        });
    }

    /**
     * Reverse of showDueDate: hides the date row, shows the button and gives it a
     * ListDatePickerClickListener bound to this fragment.
     */
    public final void showSetDueDateButton(){
        dueDateLayout.setVisibility(View.GONE);
        setDueDateButton.setVisibility(View.VISIBLE);
        setDueDateButton.setOnClickListener(new ListDatePickerClickListener(this));
    }


    /**
     * Dials the country code and number joined with no plus or space, e.g. tel:9112345. If no
     * activity handles ACTION_CALL, nothing happens. Call this only once CALL_PHONE is granted.
     */
    public final void makePhoneCall() {
        Intent dialPhone = new Intent(Intent.ACTION_CALL);
        dialPhone.setData(Uri.parse(new StringBuilder().append("tel:").append(customer.countryCode).append(customer.mobileNumber).toString()));
        if(dialPhone.resolveActivity(requireActivity().getPackageManager()) != null){
            startActivity(dialPhone,null);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ){
        // Only request code 111, from the call menu item, is handled; an empty grantResults, as on
        // a cancelled request, is ignored.
        switch (requestCode){
            case 111: {
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    makePhoneCall();
                }
            }
        }
    }

    public interface SummaryListener {
    }

    public interface TransactionActionListener {
    }

    /**
     * Opens the date picker again from the shown due date; CollectionDateSelectedCallback reaches
     * the fragment through it.
     */
    public abstract static class CollectionDateClickListener implements View.OnClickListener {
        public final ListTransactionFragment fragment;

        public CollectionDateClickListener(ListTransactionFragment fragment) {
            this.fragment = fragment;
        }
    }
}
