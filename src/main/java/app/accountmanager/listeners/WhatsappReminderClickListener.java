/*
 * Prepares and shows the reminder bottom sheet for the current customer. Each click builds a new
 * BottomSheetDialog from the WhatsApp reminder layout and stores it, with six of its views, in
 * fragment fields. It fills in the customer name, the account name and number, today's date and
 * the amount, and wires the send button to ShareReminderClickListener. That listener later reads
 * reminderDialog and reminderCard from the fragment, so this method must run first.
 */
package app.accountmanager.listeners;

import android.view.View;
import android.widget.FrameLayout;

import app.imageutil.ImageUtility;
import app.util.StringUtils;

import com.app.accountmanager.fragment.ListTransactionFragment;
import com.app.mymanager.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.NumberFormat;

public class WhatsappReminderClickListener implements View.OnClickListener {

    public final ListTransactionFragment fragment;

    public WhatsappReminderClickListener(ListTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View clickedView)
    {
        ListTransactionFragment fragment=this.fragment;
        int index=ListTransactionFragment.DEFAULT_POSITION;
        fragment.reminderDialog=new BottomSheetDialog(fragment.requireContext());
        fragment.reminderDialog.setContentView(R.layout.am_send_reminder_whatsapp_bottom_sheet_modal);
        FrameLayout parent=(FrameLayout) fragment.reminderDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior=StringUtils.c(parent, 3, parent);
        bottomSheetBehavior.setSkipCollapsed(true);
        BottomSheetBehavior.from(parent).setHideable(true);

        // The views are looked up only after setContentView, and they are kept on the fragment so
        // that later code can capture the card holding the reminder.
        fragment.customerNameText=fragment.reminderDialog.findViewById(R.id.tv_customer_name_whatsapp_reminder);
        fragment.accountMobileText=fragment.reminderDialog.findViewById(R.id.tv_account_mobile_whatsapp_reminder);
        fragment.amountText=fragment.reminderDialog.findViewById(R.id.tv_transaction_payment_amount_whatsapp_reminder);
        fragment.reminderDateText=fragment.reminderDialog.findViewById(R.id.tv_date_whatsapp_reminder);
        fragment.sendReminderButton=fragment.reminderDialog.findViewById(R.id.btn_send_reminder_whatsapp_reminder);
        fragment.reminderCard=fragment.reminderDialog.findViewById(R.id.cv_payment_reminder_whatsapp_reminder);

        fragment.customerNameText.setText(StringUtils.B("Send reminder to ").append(fragment.customer.customerName).toString());
        // Example: account name Shop with number 9876 is shown as "Shop (+9876)".
        fragment.accountMobileText.setText(fragment.accountTool.accountName+" (+"+fragment.accountTool.accountNumber+")");
        fragment.reminderDateText.setText(StringUtils.B("on ").append(ImageUtility.formatDate(System.currentTimeMillis())).toString());
        // setText with the am_Rs resource puts the currency text first. append then adds a space
        // and the absolute balanceValue, so -2500 becomes " 2,500" in an English locale.
        fragment.amountText.setText(R.string.am_Rs);
        fragment.amountText.append((StringUtils.B(" ").append(NumberFormat.getInstance().format(Math.abs(fragment.balanceValue)))).toString());
        // The card shows balanceValue, while the text that ShareReminderClickListener sends uses
        // totalBalance.
        fragment.sendReminderButton.setOnClickListener(new ShareReminderClickListener(fragment));
        fragment.reminderDialog.show();
    }
        
}
