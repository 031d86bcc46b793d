/*
 * Opens a messaging app with a payment reminder for the customer. The text holds the am_Rs string
 * and the absolute, locale-grouped totalBalance, and String.format then fills in the account name
 * and number. An ACTION_SENDTO intent addressed to the customer's mobile number carries it as
 * sms_body.
 */
package app.accountmanager.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.StringUtils;

import com.app.accountmanager.fragment.ListTransactionFragment;
import com.app.mymanager.R;

import java.text.NumberFormat;

public class SmsReminderClickListener implements View.OnClickListener {

    public final ListTransactionFragment fragment;

    public SmsReminderClickListener(ListTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View clickedView)
    {
        ListTransactionFragment fragment=this.fragment;
        int index=ListTransactionFragment.DEFAULT_POSITION;
        String messageText="Dear Sir/Madam, Your payment of "
         + fragment.getString(R.string.am_Rs)
         +" "
         +NumberFormat.getInstance().format(Math.abs(fragment.totalBalance))
         +" is pending at %s(%s).\n\nSent from My Manager App : https://play.google.com/store/apps/details?id=com.app.mymanager";

        messageText=String.format(messageText,fragment.accountTool.accountName,fragment.accountTool.accountNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The address is smsto: followed by mobileNumber alone, without the customer's
        // countryCode.
        intent.setData(Uri.parse(StringUtils.B("smsto:").append(fragment.customer.mobileNumber).toString()));
        intent.putExtra("sms_body", messageText);
        // resolveActivity returns null when no installed app handles the intent. In that case
        // nothing starts and the click has no visible effect.
        if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null)
        {
            fragment.startActivity(intent, null);
        }
    }
        
}
