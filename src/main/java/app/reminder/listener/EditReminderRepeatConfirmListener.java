/*
 * Confirm-button handler for the edit screen's repeat dialog. It commits initialRepeatId, recorded
 * by EditReminderRadioListener, into selectedRepeatId and shows the checked button's label. It
 * leaves the layout switching to the fragment's panel methods.
 */
package app.reminder.listener;

import android.view.View;
import android.widget.RadioButton;

import b.b.c.h_2;
import com.app.reminder.fragment.EditReminderFragment;

/*** The listener responsible for applying the chosen repeat-option on the edit panel */
public class EditReminderRepeatConfirmListener implements View.OnClickListener {

    private final EditReminderFragment fragment;
    private final String[] labels;
    private final View view;
    private final h_2 dialog;

    public EditReminderRepeatConfirmListener(EditReminderFragment fragment, String[] labels, View view, h_2 dialog) {
        this.fragment = fragment;
        this.labels = labels;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedRepeatId = fragment.initialRepeatId;
        // The id must belong to a RadioButton inside view; labels[0] carries the label back to the
        // caller.
        labels[0] = ((RadioButton) view.findViewById(fragment.selectedRepeatId)).getText().toString();
        fragment.repeatText.setText(labels[0]);

        dialog.dismiss();
        // Labels are matched by exact text: an unmatched label leaves the panels unchanged, and
        // Once hides them all.
        switch (labels[0]) {
            case "Minutes":
                fragment.showMinutesPanel();
                break;
            case "Hourly":
                fragment.showHoursPanel();
                break;
            case "Weekly":
                fragment.showWeeklyPanel();
                break;
            case "Monthly":
                fragment.showMonthlyPanel();
                break;
            case "Once":
                fragment.hideRepeatPanels();
                break;
            case "Yearly":
                fragment.showYearlyPanel();
                break;
        }
    }
}
