/*
 * Sends the reminder that WhatsappReminderClickListener prepared. It closes reminderDialog,
 * captures reminderCard as a bitmap and builds the reminder text. Both go to
 * SharingHelper.shareToWhatsApp along with the customer's country code and mobile number. It
 * depends on that listener having set reminderDialog and reminderCard first.
 */
package app.accountmanager.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.imageutil.ImageUtility;
import app.report.SharingHelper;

import com.app.accountmanager.fragment.ListTransactionFragment;
import com.google.android.material.card.MaterialCardView;

import java.text.NumberFormat;

public class ShareReminderClickListener implements View.OnClickListener {

    public final ListTransactionFragment fragment;

    public ShareReminderClickListener(ListTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View clickedView)
    {
        fragment.reminderDialog.dismiss();
        MaterialCardView view=fragment.reminderCard;
        String text=
            "Dear Sir/Madam, Your payment of Rs."
         +NumberFormat.getInstance().format(Math.abs(fragment.totalBalance))
         +" is pending at %s(%s).\n\nSent from My Manager App : https://play.google.com/store/apps/details?id=com.app.mymanager";
        
        // The amount is placed in the text before format() runs, and the two %s slots take the
        // account name and number. For example, a totalBalance of -1500 appears as 1,500 in an
        // English locale, since Math.abs drops the sign.
        text=String.format(text,fragment.accountTool.accountName,fragment.accountTool.accountNumber);
        Bitmap bitmap=ImageUtility.captureView(view);
        SharingHelper.shareToWhatsApp(fragment.requireContext(),fragment.customer.countryCode,fragment.customer.mobileNumber,text,null,bitmap);
    }
        
}
