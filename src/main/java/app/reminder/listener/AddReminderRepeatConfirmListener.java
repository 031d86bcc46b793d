/*
 * Confirm-button handler for the add screen's repeat dialog. It commits the id recorded by
 * AddReminderRepeatListener in fallbackRepeatId into defaultRepeatId. It reads that radio button's
 * label into labels[0] and the repeat text, then shows only the input layouts that match the
 * label. labels belongs to the caller, so the confirmed label stays visible there after the click.
 */
package app.reminder.listener;

import android.view.View;
import android.widget.RadioButton;

import b.b.c.h_2;
import com.app.reminder.fragment.AddReminderFragment;

/*** The listener responsible for applying the chosen repeat-option */
public class AddReminderRepeatConfirmListener implements View.OnClickListener {

    private final AddReminderFragment fragment;
    /**
     * One-element holder shared with the caller; slot 0 receives the confirmed label.
     */
    private final String[] labels;
    /**
     * View searched for the radio button whose id was just committed.
     */
    private final View view;
    private final h_2 dialog;

    public AddReminderRepeatConfirmListener(AddReminderFragment fragment, String[] labels, View view, h_2 dialog) {
        this.fragment = fragment;
        this.labels = labels;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.defaultRepeatId = fragment.fallbackRepeatId;
        // Precondition: the id must name a RadioButton inside view; otherwise findViewById yields
        // null and getText throws.
        labels[0] = ((RadioButton) view.findViewById(fragment.defaultRepeatId)).getText().toString();
        fragment.repeatText.setText(labels[0]);

        // Dismiss comes before the layout changes; the switch below touches only the fragment's
        // views.
        dialog.dismiss();
        // Matching is on the exact button text, so a label that fits no case leaves every layout
        // as it was.
        switch (labels[0]) {
            case "Hourly":
                fragment.minutesLayout.setVisibility(View.GONE);
                fragment.hoursLayout.setVisibility(View.VISIBLE);
                fragment.weekdaysLayout.setVisibility(View.GONE);
                fragment.monthlyLayout.setVisibility(View.GONE);
                fragment.yearlyLayout.setVisibility(View.GONE);
                // silenceLayout is shown only for the Hourly and Minutes options.
                fragment.silenceLayout.setVisibility(View.VISIBLE);
                // Every confirm of Hourly resets the interval field to 2, overwriting any value
                // typed earlier; Minutes resets to 10 and Yearly to 1 the same way.
                fragment.hoursInput.setText("2");
                break;
            case "Minutes":
                fragment.minutesLayout.setVisibility(View.VISIBLE);
                fragment.hoursLayout.setVisibility(View.GONE);
                fragment.weekdaysLayout.setVisibility(View.GONE);
                fragment.monthlyLayout.setVisibility(View.GONE);
                fragment.yearlyLayout.setVisibility(View.GONE);
                fragment.silenceLayout.setVisibility(View.VISIBLE);
                fragment.minutesInput.setText("10");
                break;
            // Weekly and Monthly only show their own layout and write no default value.
            case "Weekly":
                fragment.minutesLayout.setVisibility(View.GONE);
                fragment.hoursLayout.setVisibility(View.GONE);
                fragment.weekdaysLayout.setVisibility(View.VISIBLE);
                fragment.monthlyLayout.setVisibility(View.GONE);
                fragment.yearlyLayout.setVisibility(View.GONE);
                fragment.silenceLayout.setVisibility(View.GONE);
                break;
            case "Monthly":
                fragment.minutesLayout.setVisibility(View.GONE);
                fragment.hoursLayout.setVisibility(View.GONE);
                fragment.weekdaysLayout.setVisibility(View.GONE);
                fragment.monthlyLayout.setVisibility(View.VISIBLE);
                fragment.yearlyLayout.setVisibility(View.GONE);
                fragment.silenceLayout.setVisibility(View.GONE);
                break;
            // Once hides every repeat layout, including silenceLayout.
            case "Once":
                fragment.minutesLayout.setVisibility(View.GONE);
                fragment.hoursLayout.setVisibility(View.GONE);
                fragment.weekdaysLayout.setVisibility(View.GONE);
                fragment.monthlyLayout.setVisibility(View.GONE);
                fragment.yearlyLayout.setVisibility(View.GONE);
                fragment.silenceLayout.setVisibility(View.GONE);
                break;
            case "Yearly":
                fragment.minutesLayout.setVisibility(View.GONE);
                fragment.hoursLayout.setVisibility(View.GONE);
                fragment.weekdaysLayout.setVisibility(View.GONE);
                fragment.monthlyLayout.setVisibility(View.GONE);
                fragment.yearlyLayout.setVisibility(View.VISIBLE);
                fragment.silenceLayout.setVisibility(View.GONE);
                fragment.yearsInput.setText("1");
                break;
        }
    }
}
