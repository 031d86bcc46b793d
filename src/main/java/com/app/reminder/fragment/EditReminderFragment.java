/*
 * Lets the user edit one stored reminder and save it as a replacement carrying the same id.
 * onCreateView binds the widgets and reads the reminder from the static ReminderScheduler.userInfo
 * map under "REMINDER_DATA". onViewCreated then copies each editable value into a working field
 * and an original* twin, shows the repeat panel that matches the stored unit, and attaches
 * listeners. Picker and dialog listener objects are built with this fragment as their argument.
 * The back button, the toolbar navigation icon and the save item each call collectRepeatValues
 * first and then compare the working fields with the originals. The result decides whether to
 * leave at once, ask before discarding, or validate and save.
 */
package com.app.reminder.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import b.b.c.h_2;

import app.util.StringUtils;
import app.sync.ReminderScheduler;
import app.reminder.listener.EditReminderAlarmTimeListener;
import app.reminder.listener.EditReminderCancelListener;
import app.reminder.listener.EditReminderDateListener;
import app.reminder.listener.EditReminderDismissListener;
import app.reminder.listener.EditReminderNavigateListener;
import app.reminder.listener.EditReminderRadioListener;
import app.reminder.listener.EditReminderRepeatConfirmListener;
import app.reminder.listener.EditReminderStartTimeListener;
import app.reminder.listener.EditReminderTimeListener;
import app.reminder.model.Reminder;
import app.reminder.viewmodel.ReminderViewModel;

import com.app.mymanager.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * One onClick method serves every tappable card. It compares the tapped view by identity with the
 * stored card fields, so each card handled there must also be registered with
 * setOnClickListener(this) in onViewCreated.
 */
public class EditReminderFragment extends Fragment implements View.OnClickListener {

    /**
     * Taken from an activity-scoped ViewModelProvider, so fragments of the same activity share
     * this instance. Only its repository is used here, and only on a successful save.
     */
    public ReminderViewModel reminderViewModel;
    public MaterialToolbar toolbar;
    /**
     * Date, time and repeat cards open pickers or the repeat dialog when tapped; the TextViews
     * below them show the current choice.
     */
    public MaterialCardView dateCard, timeCard, repeatCard;
    public TextInputLayout noteInput;
    public TextView dateText, timeText, repeatText;
    /**
     * The next three fields are reassigned every time the repeat dialog is opened, so they always
     * point at the widgets of the most recently inflated sheet.
     */
    public RadioGroup repeatRadioGroup;
    public TextView cancelRepeatText, okRepeatText;
    /**
     * Only one of the minutes, hours, weekdays, monthly or yearly panels is made visible by the
     * show* methods. silencePanel is shown only together with the minutes or hours panel.
     */
    public LinearLayout minutesPanel, hoursPanel, weekdaysPanel, monthlyPanel, yearlyPanel, silencePanel;
    /**
     * The text of these inputs becomes repeatValue for Minutes, Hourly and the default (Yearly)
     * case in collectRepeatValues.
     */
    public EditText minutesInput, hoursInput, yearlyInput;
    public MaterialCardView monCard, tueCard, wedCard, thuCard, friCard, satCard, sunCard;
    public MaterialCardView janCard, febCard, marCard, aprCard, mayCard, junCard, julCard, augCard, sepCard, octCard, novCard, decCard;
    public TextView monLabel, tueLabel, wedLabel, thuLabel, friLabel, satLabel, sunLabel;
    public TextView janLabel, febLabel, marLabel, aprLabel, mayLabel, junLabel, julLabel, augLabel, sepLabel, octLabel, novLabel, decLabel;
    /**
     * Weekday selection flags. showWeeklyPanel sets them from the stored value, onClick toggles
     * them, and both collectRepeatValues and the Weekly save check read them. showWeeklyPanel only
     * ever sets a flag to true; it never clears one.
     */
    public boolean monSelected = false, tueSelected = false, wedSelected = false, thuSelected = false,
            friSelected = false, satSelected = false, sunSelected = false;
    /**
     * Month selection flags, kept in the same way as the weekday flags: set in showMonthlyPanel,
     * toggled in onClick, read when collecting values and validating a Monthly save.
     */
    public boolean janSelected = false, febSelected = false, marSelected = false, aprSelected = false, maySelected = false,
            junSelected = false, julSelected = false, augSelected = false, sepSelected = false, octSelected = false, novSelected = false, decSelected = false;
    /**
     * Cards that open the time pickers for the start and end of the silence window. They are
     * visible only inside silencePanel.
     */
    public MaterialCardView sinceTimeCard, untilTimeCard;
    public TextView sinceTimeText, untilTimeText;
    /**
     * The reminder as it was loaded. It supplies all initial values, lends its id to the saved
     * replacement, and is the object passed to cancelReminder during a save. The show*Panel
     * helpers also read their defaults from it rather than from the working fields.
     */
    public Reminder reminderData;
    public Toast toast;
    /**
     * selectedRepeatId is the radio button checked when the repeat dialog opens. pendingRepeatId
     * is set to it at each opening, so the dialog's listeners have the starting choice to compare
     * or restore.
     */
    public int selectedRepeatId, initialRepeatId, pendingRepeatId;
    /**
     * Each current* or since/until field has an original* snapshot taken in onViewCreated, and the
     * unsaved-change test compares the pairs with ==. date and time are summed into one instant
     * before formatting, so the pair works as a day start plus an offset into that day. The
     * silence values are offsets added to today's midnight.
     */
    public long currentDate, currentTime, originalDate, originalTime, sinceTime, untilTime, originalSinceTime, originalUntilTime;
    /**
     * note, repeatType and repeatValue are refreshed from the widgets only by collectRepeatValues.
     * Until it runs they still hold the values copied from the stored reminder.
     */
    public String note, repeatType, repeatValue, originalNote, originalRepeatType, originalRepeatValue;

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The activity's action bar is hidden in onCreateView. Turning off its show/hide animation
        // here makes that hide take effect at once; onDestroy switches the animation back on.
        super.onCreate(savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setShowHideAnimationEnabled(false);

        // Handle back button pressed
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            // Created enabled (true), so while this fragment is active a back press runs this
            // check instead of the default pop.
            @Override
            public void handleOnBackPressed() {
                // Must run before the comparison. Otherwise note and repeat values would still be
                // the ones copied in onViewCreated, and edits to the text fields and repeat cards
                // would go unnoticed.
                collectRepeatValues(EditReminderFragment.this);
                // All seven pairs must match for the screen to count as unchanged. Date, time and
                // silence values are compared as numbers; note and repeat strings are compared
                // with equals.
                if (originalRepeatType.equals(repeatType) && originalRepeatValue.equals(repeatValue) && originalNote.equals(note)
                        && currentDate == originalDate && currentTime == originalTime && sinceTime == originalSinceTime
                        && untilTime == originalUntilTime) {
                    // Nothing changed, so navigate straight back to the reminder list without
                    // asking.
                    Navigation.findNavController(getView()).navigate(R.id.action_editReminder_to_listOfReminder, null, null);
                } else {
                    // At least one value differs, so ask before throwing the edits away. The
                    // dialog's YES and NO listeners decide what happens next.
                    showDiscardDialog(EditReminderFragment.this);
                }
            }
        };
        // Registering with the fragment as LifecycleOwner makes the dispatcher use the callback
        // only while this fragment is at least started, and remove it when the fragment is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onDestroy() {
        // Restores the action bar animation that onCreate turned off, so later screens of the
        // activity hide and show the bar as usual.
        super.onDestroy();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setShowHideAnimationEnabled(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.reminder_fragment_edit, container, false);

        // The fragment's own toolbar takes the place of the hidden activity action bar. It carries
        // the navigation icon and the save menu item wired up in onViewCreated.
        toolbar = view.findViewById(R.id.toolbar_edit_reminder);
        // Initialize ViewModel
        reminderViewModel = new ViewModelProvider(getActivity()).get(ReminderViewModel.class);
        // Each lookup below must match an id in reminder_fragment_edit. A missing id leaves the
        // field null, and it fails later when onViewCreated uses it.
        dateCard = view.findViewById(R.id.cv_date_edit_reminder);
        timeCard = view.findViewById(R.id.cv_time_edit_reminder);
        repeatCard = view.findViewById(R.id.cv_repeat_edit_reminder);
        noteInput = view.findViewById(R.id.et_reminder_note_edit_reminder);
        dateText = view.findViewById(R.id.tv_date_edit_reminder);
        timeText = view.findViewById(R.id.tv_time_edit_reminder);
        repeatText = view.findViewById(R.id.tv_repeat_edit_reminder);
        // The repeat dialog will open with the first radio button checked. This happens because
        // selectedRepeatId starts at radio_button_1 here, whatever unit the stored reminder has,
        // until another part of the code changes it.
        selectedRepeatId = R.id.radio_button_1;
        initialRepeatId = R.id.radio_button_1;
        // Each repeat unit has a LinearLayout container plus its input or selectable cards; the
        // show*Panel helpers switch between these containers.
        minutesPanel = view.findViewById(R.id.ly_select_repeat_minutes_edit_reminder);
        minutesInput = view.findViewById(R.id.et_select_repeat_minutes_edit_reminder);
        hoursPanel = view.findViewById(R.id.ly_select_repeat_hours_edit_reminder);
        hoursInput = view.findViewById(R.id.et_select_repeat_hours_edit_reminder);
        weekdaysPanel = view.findViewById(R.id.ly_select_repeat_weekdays_edit_reminder);
        // Each weekday has a card, which receives the click, and a label inside it, whose
        // background and text colours show the selection.
        monCard = view.findViewById(R.id.cv_select_repeat_mon_edit_reminder);
        monLabel = view.findViewById(R.id.tv_select_repeat_mon_edit_reminder);
        tueCard = view.findViewById(R.id.cv_select_repeat_tue_edit_reminder);
        tueLabel = view.findViewById(R.id.tv_select_repeat_tue_edit_reminder);
        wedCard = view.findViewById(R.id.cv_select_repeat_wed_edit_reminder);
        wedLabel = view.findViewById(R.id.tv_select_repeat_wed_edit_reminder);
        thuCard = view.findViewById(R.id.cv_select_repeat_thu_edit_reminder);
        thuLabel = view.findViewById(R.id.tv_select_repeat_thu_edit_reminder);
        friCard = view.findViewById(R.id.cv_select_repeat_fri_edit_reminder);
        friLabel = view.findViewById(R.id.tv_select_repeat_fri_edit_reminder);
        satCard = view.findViewById(R.id.cv_select_repeat_sat_edit_reminder);
        satLabel = view.findViewById(R.id.tv_select_repeat_sat_edit_reminder);
        sunCard = view.findViewById(R.id.cv_select_repeat_sun_edit_reminder);
        sunLabel = view.findViewById(R.id.tv_select_repeat_sun_edit_reminder);
        monthlyPanel = view.findViewById(R.id.ly_select_repeat_monthly_edit_reminder);
        // Months follow the same pattern as weekdays: the card receives the click and the label
        // shows the selection.
        janCard = view.findViewById(R.id.cv_select_repeat_jan_edit_reminder);
        janLabel = view.findViewById(R.id.tv_select_repeat_jan_edit_reminder);
        febCard = view.findViewById(R.id.cv_select_repeat_feb_edit_reminder);
        febLabel = view.findViewById(R.id.tv_select_repeat_feb_edit_reminder);
        marCard = view.findViewById(R.id.cv_select_repeat_mar_edit_reminder);
        marLabel = view.findViewById(R.id.tv_select_repeat_mar_edit_reminder);
        aprCard = view.findViewById(R.id.cv_select_repeat_apr_edit_reminder);
        aprLabel = view.findViewById(R.id.tv_select_repeat_apr_edit_reminder);
        mayCard = view.findViewById(R.id.cv_select_repeat_may_edit_reminder);
        mayLabel = view.findViewById(R.id.tv_select_repeat_may_edit_reminder);
        junCard = view.findViewById(R.id.cv_select_repeat_jun_edit_reminder);
        junLabel = view.findViewById(R.id.tv_select_repeat_jun_edit_reminder);
        julCard = view.findViewById(R.id.cv_select_repeat_jul_edit_reminder);
        julLabel = view.findViewById(R.id.tv_select_repeat_jul_edit_reminder);
        augCard = view.findViewById(R.id.cv_select_repeat_aug_edit_reminder);
        augLabel = view.findViewById(R.id.tv_select_repeat_aug_edit_reminder);
        sepCard = view.findViewById(R.id.cv_select_repeat_sep_edit_reminder);
        sepLabel = view.findViewById(R.id.tv_select_repeat_sep_edit_reminder);
        octCard = view.findViewById(R.id.cv_select_repeat_oct_edit_reminder);
        octLabel = view.findViewById(R.id.tv_select_repeat_oct_edit_reminder);
        novCard = view.findViewById(R.id.cv_select_repeat_nov_edit_reminder);
        novLabel = view.findViewById(R.id.tv_select_repeat_nov_edit_reminder);
        decCard = view.findViewById(R.id.cv_select_repeat_dec_edit_reminder);
        decLabel = view.findViewById(R.id.tv_select_repeat_dec_edit_reminder);
        yearlyPanel = view.findViewById(R.id.ly_select_repeat_yearly_edit_reminder);
        yearlyInput = view.findViewById(R.id.et_select_repeat_yearly_edit_reminder);
        // The silence panel wraps both time cards, so hiding it hides the since and until pickers
        // together.
        silencePanel = view.findViewById(R.id.ly_select_repeat_silence_time_edit_reminder);
        sinceTimeCard = view.findViewById(R.id.cv_select_repeat_pick_since_time_edit_reminder);
        sinceTimeText = view.findViewById(R.id.tv_select_repeat_pick_since_time_edit_reminder);
        untilTimeCard = view.findViewById(R.id.cv_select_repeat_pick_until_time_edit_reminder);
        untilTimeText = view.findViewById(R.id.tv_select_repeat_pick_until_time_edit_reminder);

        // The reminder must be placed in the static userInfo map under this key before navigating
        // here. The cast expects a Reminder, and onViewCreated dereferences the result without a
        // null check.
        reminderData = (Reminder) ReminderScheduler.userInfo.get("REMINDER_DATA");

        // Hide the activity's action bar
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

        // The action bar is hidden just before this return, so from here on only the fragment's
        // toolbar is shown.
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The visible note field, the working note and originalNote all start from reminderName.
        // The unsaved-change test therefore sees no difference until the user types.
        noteInput.getEditText().setText(reminderData.reminderName);
        note = reminderData.reminderName;
        originalNote = note;

        // Set date and time texts in respective cards
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy / EEEE / hh:mm a");
        // A single format call with " / " separators yields three pieces in one pass:
        // day-month-year, weekday name, and 12-hour time with AM/PM. For a time-of-day of 21:30
        // the third piece reads "09:30 PM". The date and time longs are added first, so the
        // weekday and the time both come from the combined instant.
        String[] dateStrings = dateFormat.format(reminderData.date + reminderData.time).split(" / ");
        dateText.setText(dateStrings[0]);
        // The weekday is put on a second line under the date, with a leading space.
        dateText.append("\n " + dateStrings[1]);
        currentDate = reminderData.date;
        originalDate = reminderData.date;
        // Only the third piece is shown on the time card; the stored long time is kept separately
        // in currentTime.
        timeText.setText(dateStrings[2]);
        currentTime = reminderData.time;
        originalTime = reminderData.time;

        // Set the value of repeatType and repeatValue
        repeatType = reminderData.repeatUnit;
        // repeatText is set to the stored unit here. collectRepeatValues later reads repeatType
        // back from repeatText, so whatever text that view holds decides which branch builds
        // repeatValue.
        originalRepeatType = repeatType;
        repeatText.setText(repeatType);
        repeatValue = reminderData.repeatValue;
        originalRepeatValue = repeatValue;

        // Show required panel according to the value of repeatType and repeatValue
        switch (repeatType) {
            // Only these six unit strings are matched. For any other string no panel method runs,
            // and the panels keep the visibility they have in the layout.
            case "Once":
                hideRepeatPanels();
                break;

            case "Minutes":
                showMinutesPanel();
                break;

            case "Hourly":
                showHoursPanel();
                break;

            case "Weekly":
                showWeeklyPanel();
                break;

            case "Monthly":
                showMonthlyPanel();
                break;

            case "Yearly":
                showYearlyPanel();
                break;
        }

        // Call Calendar Instance
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        // Clearing hour, minute, second and millisecond leaves c at today's midnight in the device
        // zone. The silence offsets are added to it for display only; the stored values stay as
        // offsets.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        // Set silence Since time and Until time
        if (reminderData.silenceStartTime == 0L) {
            // A zero offset is shown as the literal "00:00" rather than formatted, so it reads
            // "00:00", not "12:00 AM".
            sinceTimeText.setText("00:00");
        } else {
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            // Example: a silenceStartTime of 79,200,000 ms (22 hours) plus today's midnight
            // formats as "10:00 PM".
            sinceTimeText.setText(timeFormat.format(c.getTimeInMillis() + reminderData.silenceStartTime));
        }

        if (reminderData.silenceEndTime == 0L) {
            untilTimeText.setText("00:00");
        } else {
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            untilTimeText.setText(timeFormat.format(c.getTimeInMillis() + reminderData.silenceEndTime));
        }

        // The working silence values start equal to the stored ones. The time-picker listeners
        // receive this fragment and can replace them, and the change test compares them with the
        // originals.
        sinceTime = reminderData.silenceStartTime;
        originalSinceTime = sinceTime;
        untilTime = reminderData.silenceEndTime;
        originalUntilTime = untilTime;

        // Attach listeners
        dateCard.setOnClickListener(this);
        // Every card is routed to this fragment's onClick, which decides what to do by comparing
        // the view with these fields.
        timeCard.setOnClickListener(this);
        repeatCard.setOnClickListener(this);

        sinceTimeCard.setOnClickListener(this);
        untilTimeCard.setOnClickListener(this);

        // The weekday and month cards are always clickable, even when their panel is hidden. Only
        // the visibility of weekdaysPanel and monthlyPanel keeps them out of reach.
        monCard.setOnClickListener(this);
        tueCard.setOnClickListener(this);
        wedCard.setOnClickListener(this);
        thuCard.setOnClickListener(this);
        friCard.setOnClickListener(this);
        satCard.setOnClickListener(this);
        sunCard.setOnClickListener(this);

        janCard.setOnClickListener(this);
        febCard.setOnClickListener(this);
        marCard.setOnClickListener(this);
        aprCard.setOnClickListener(this);
        mayCard.setOnClickListener(this);
        junCard.setOnClickListener(this);
        julCard.setOnClickListener(this);
        augCard.setOnClickListener(this);
        sepCard.setOnClickListener(this);
        octCard.setOnClickListener(this);
        novCard.setOnClickListener(this);
        decCard.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same collect-then-compare sequence as the back callback. Leaving through the
                // toolbar arrow or through system back therefore behaves the same.
                collectRepeatValues(EditReminderFragment.this);
                if (originalRepeatType.equals(repeatType) && originalRepeatValue.equals(repeatValue) && originalNote.equals(note)
                        && currentDate == originalDate && currentTime == originalTime && sinceTime == originalSinceTime
                        && untilTime == originalUntilTime) {
                    Navigation.findNavController(getView()).navigate(R.id.action_editReminder_to_listOfReminder, null, null);
                } else {
                    showDiscardDialog(EditReminderFragment.this);
                }
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the save item is acted on. Any other menu item falls through to the final
                // return false.
                if (item.getItemId() == R.id.action_save_reminder) {
                    collectRepeatValues(EditReminderFragment.this);
                    // Saving with nothing changed just leaves the screen, without cancelling or
                    // rescheduling the reminder or writing it again.
                    if (originalRepeatType.equals(repeatType) && originalRepeatValue.equals(repeatValue) && originalNote.equals(note)
                            && currentDate == originalDate && currentTime == originalTime && sinceTime == originalSinceTime
                            && untilTime == originalUntilTime) {
                        Navigation.findNavController(getView()).navigate(R.id.action_editReminder_to_listOfReminder, null, null);
                    } else {
                        // The checks below form one else-if chain. Only the first rule that fails
                        // sets msg, so at most one toast is shown per tap.
                        String msg;
                        // An empty note blocks saving before any repeat rule is checked.
                        if (note.length() == 0) {
                            msg = "Enter Your Reminder Note...";
                        } else if (repeatType.equals("Minutes") && (repeatValue.length() == 0 || Integer.parseInt(repeatValue) < 3)) {
                            // For Minutes, an empty value or one below 3 is refused. "2" shows
                            // this message and "3" passes.
                            msg = "Minutes should not be less than 3";
                        } else if (repeatType.equals("Hourly") && (repeatValue.equals("0") || repeatValue.length() == 0)) {
                            // For Hourly, the text must be non-empty and not exactly "0"; the
                            // check is a string comparison, not a numeric one.
                            msg = "Hours should not be 0";
                        } else if (repeatType.equals("Weekly") && (!monSelected && !tueSelected && !wedSelected && !thuSelected
                                && !friSelected && !satSelected && !sunSelected)) {
                            // For Weekly, the flags are checked directly, not repeatValue, so at
                            // least one day card must be toggled on.
                            msg = "Please select minimum one day";
                        } else if (repeatType.equals("Monthly") && (!janSelected && !febSelected && !marSelected && !aprSelected && !maySelected
                                && !junSelected && !julSelected && !augSelected && !sepSelected && !octSelected && !novSelected && !decSelected)) {
                            // For Monthly, at least one month flag must be set.
                            msg = "Please select minimum one month";
                        } else if (repeatType.equals("Yearly") && (repeatValue.equals("0") || repeatValue.length() == 0)) {
                            // For Yearly, the same empty or exactly-"0" string rule as Hourly
                            // applies.
                            msg = "Years should not be 0";
                        } else {
                            // The replacement is built from the working fields, with the user id
                            // read from userInfo under "USER_ID". The arguments follow the order
                            // of the Reminder constructor: note, date, time, then repeatValue
                            // before repeatType, then the silence pair.
                            Reminder reminder = new Reminder((Long) ReminderScheduler.userInfo.get("USER_ID"),
                                    note, currentDate, currentTime, repeatValue, repeatType, sinceTime, untilTime, true);
                            // Set the previous reminder ID to current edited reminder
                            reminder.id = reminderData.id;

                            // The old reminder object is cancelled first, then the new one goes to
                            // advanceReminder with false, and only after that is it stored through
                            // the view model's repository.
                            ReminderScheduler.cancelReminder(getContext(), reminderData);
                            ReminderScheduler.advanceReminder(getContext(), reminder, false);
                            reminderViewModel.repository.update(reminder);

                            // Go back to reminder list screen
                            Navigation.findNavController(getView()).navigate(R.id.action_editReminder_to_listOfReminder, null, null);

                            // After a successful save the handler returns false right away, so the
                            // toast line below is skipped. Every path through this listener
                            // returns false.
                            return false;
                        }
                        // Show toast msg
                        showToast(msg);
                    }
                }
                return false;
            }
        });
    }

    /**
     * For Minutes, this panel and the silence panel are shown and all other repeat panels are
     * hidden.
     */
    public final void showMinutesPanel() {
        minutesPanel.setVisibility(View.VISIBLE);
        hoursPanel.setVisibility(View.GONE);
        weekdaysPanel.setVisibility(View.GONE);
        monthlyPanel.setVisibility(View.GONE);
        yearlyPanel.setVisibility(View.GONE);
        silencePanel.setVisibility(View.VISIBLE);

        // The value comes from reminderData, not from the working repeatValue. If the stored value
        // is not all digits, such as a comma list like "MON,WED", the field shows 10 instead.
        if (TextUtils.isDigitsOnly(reminderData.repeatValue))
            minutesInput.setText(reminderData.repeatValue);
        else
            minutesInput.setText("10");
    }

    /**
     * For Hourly, the layout matches Minutes: the hours input plus the silence window.
     */
    public final void showHoursPanel() {
        minutesPanel.setVisibility(View.GONE);
        hoursPanel.setVisibility(View.VISIBLE);
        weekdaysPanel.setVisibility(View.GONE);
        monthlyPanel.setVisibility(View.GONE);
        yearlyPanel.setVisibility(View.GONE);
        silencePanel.setVisibility(View.VISIBLE);

        // A stored all-digit value is shown as it is; anything else falls back to 2.
        if (TextUtils.isDigitsOnly(reminderData.repeatValue))
            hoursInput.setText(reminderData.repeatValue);
        else
            hoursInput.setText("2");
    }

    /**
     * Shows only the weekday cards and hides the silence window. Each day's highlight and flag
     * come from the stored comma-separated value.
     */
    public final void showWeeklyPanel() {
        minutesPanel.setVisibility(View.GONE);
        hoursPanel.setVisibility(View.GONE);
        weekdaysPanel.setVisibility(View.VISIBLE);
        monthlyPanel.setVisibility(View.GONE);
        yearlyPanel.setVisibility(View.GONE);
        silencePanel.setVisibility(View.GONE);

        // Splitting on commas gives exact tokens, so a day matches only when written exactly as
        // "MON", "TUE" and so on, with no spaces. "MON, TUE" would match MON only.
        List<String> list = Arrays.asList(reminderData.repeatValue.split(","));
        if (list.contains("MON")) {
            // A selected day gets a primary-coloured label background with white text, and an
            // unselected day the reverse. The cast needs the label background's current drawable
            // to be a GradientDrawable.
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) monLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, monLabel);
            // The flag is only ever set to true in this method; an absent day keeps whatever flag
            // it already had.
            monSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) monLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, monLabel);
        }
        if (list.contains("TUE")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) tueLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, tueLabel);
            tueSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) tueLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, tueLabel);
        }
        if (list.contains("WED")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) wedLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, wedLabel);
            wedSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) wedLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, wedLabel);
        }
        if (list.contains("THU")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) thuLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, thuLabel);
            thuSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) thuLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, thuLabel);
        }
        if (list.contains("FRI")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) friLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, friLabel);
            friSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) friLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, friLabel);
        }
        if (list.contains("SAT")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) satLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, satLabel);
            satSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) satLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, satLabel);
        }
        if (list.contains("SUN")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) sunLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, sunLabel);
            sunSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) sunLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, sunLabel);
        }
    }

    /**
     * Shows only the month cards and hides the silence window. Highlights and flags come from the
     * stored list, in the same way as the weekday panel.
     */
    public final void showMonthlyPanel() {
        minutesPanel.setVisibility(View.GONE);
        hoursPanel.setVisibility(View.GONE);
        weekdaysPanel.setVisibility(View.GONE);
        monthlyPanel.setVisibility(View.VISIBLE);
        yearlyPanel.setVisibility(View.GONE);
        silencePanel.setVisibility(View.GONE);

        // Month tokens must be exact three-letter upper-case strings such as "JAN", each separated
        // by a bare comma.
        List<String> list = Arrays.asList(reminderData.repeatValue.split(","));
        if (list.contains("JAN")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) janLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, janLabel);
            janSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) janLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, janLabel);
        }
        if (list.contains("FEB")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) febLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, febLabel);
            febSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) febLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, febLabel);
        }
        if (list.contains("MAR")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) marLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, marLabel);
            marSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) marLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, marLabel);
        }
        if (list.contains("APR")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) aprLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, aprLabel);
            aprSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) aprLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, aprLabel);
        }
        if (list.contains("MAY")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) mayLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, mayLabel);
            maySelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) mayLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, mayLabel);
        }
        if (list.contains("JUN")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) junLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, junLabel);
            junSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) junLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, junLabel);
        }
        if (list.contains("JUL")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) julLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, julLabel);
            julSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) julLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, julLabel);
        }
        if (list.contains("AUG")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) augLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, augLabel);
            augSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) augLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, augLabel);
        }
        if (list.contains("SEP")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) sepLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, sepLabel);
            sepSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) sepLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, sepLabel);
        }
        if (list.contains("OCT")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) octLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, octLabel);
            octSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) octLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, octLabel);
        }
        if (list.contains("NOV")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) novLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, novLabel);
            novSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) novLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, novLabel);
        }
        if (list.contains("DEC")) {
            StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) decLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_whiteColor, decLabel);
            decSelected = true;
        } else {
            StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) decLabel.getBackground().getCurrent());
            StringUtils.setTextColor(this, R.color.reminder_colorPrimary, decLabel);
        }
    }

    /**
     * For Yearly, only the number-of-years input is shown; the silence window stays hidden.
     */
    public final void showYearlyPanel() {
        minutesPanel.setVisibility(View.GONE);
        hoursPanel.setVisibility(View.GONE);
        weekdaysPanel.setVisibility(View.GONE);
        monthlyPanel.setVisibility(View.GONE);
        yearlyPanel.setVisibility(View.VISIBLE);
        silencePanel.setVisibility(View.GONE);

        // A stored all-digit value is shown as it is; otherwise the field falls back to 1.
        if (TextUtils.isDigitsOnly(reminderData.repeatValue))
            yearlyInput.setText(reminderData.repeatValue);
        else
            yearlyInput.setText("1");
    }

    /**
     * Used for Once. Every optional panel, including the silence window, is hidden, so only date,
     * time, note and repeat remain.
     */
    public final void hideRepeatPanels() {
        minutesPanel.setVisibility(View.GONE);
        hoursPanel.setVisibility(View.GONE);
        weekdaysPanel.setVisibility(View.GONE);
        monthlyPanel.setVisibility(View.GONE);
        yearlyPanel.setVisibility(View.GONE);
        silencePanel.setVisibility(View.GONE);
    }

    /**
     * The toast is kept in a field and shown centred on screen instead of at the default bottom
     * position.
     */
    public final void showToast(String msg) {
        toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onClick(View v) {

        // The checks below are separate ifs rather than else-ifs. Since v is a single view, at
        // most one of them matches.
        if (v == dateCard) {
            // Set date in dateCard
            Calendar minDate = Calendar.getInstance(TimeZone.getDefault());
            // The date picker opens on today's date. The same Calendar object is handed to the
            // listener, which receives this fragment and handles the picked date.
            EditReminderDateListener dateListener = new EditReminderDateListener(this, minDate);
            // DatePickerDialog takes a month numbered from zero, and Calendar.MONTH uses the same
            // numbering, so the value is passed through unchanged.
            new DatePickerDialog(getContext(), dateListener, minDate.get(Calendar.YEAR),
                    minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH)).show();
        }
        if (v == timeCard) {
            // Set time in timeCard
            Calendar presentTime = Calendar.getInstance(TimeZone.getDefault());
            // The time picker opens at the current hour and minute in 24-hour mode, whatever the
            // reminder's stored time is.
            EditReminderStartTimeListener timeListener = new EditReminderStartTimeListener(this);
            new TimePickerDialog(getContext(),
                    timeListener,
                    presentTime.get(Calendar.HOUR_OF_DAY),
                    presentTime.get(Calendar.MINUTE),
                    true).show();
        }

        if (v == repeatCard) {
            // Show dialog for selecting the repeat unit
            h_2.a_2 builder = new h_2.a_2(getContext());
            // The sheet is inflated with a null parent because the dialog supplies its own
            // container; the lint warning for that is suppressed.
            @SuppressLint("InflateParams")
            final View sheetView = getLayoutInflater().inflate(R.layout.reminder_select_repeat_unit, null);
            repeatRadioGroup = sheetView.findViewById(R.id.radioGroup_repeat_selection_reminder);
            cancelRepeatText = sheetView.findViewById(R.id.tv_cancel_select_repeat_reminder);
            okRepeatText = sheetView.findViewById(R.id.tv_ok_select_repeat_reminder);
            // A one-element array lets the confirm listener hold the chosen unit in a mutable slot
            // shared with this method.
            final String[] repeatSelected = new String[1];

            // The stored choice is checked before the change listener is attached, so this
            // programmatic check does not fire the radio listener.
            repeatRadioGroup.check(selectedRepeatId);
            // pendingRepeatId starts equal to the saved choice at each opening.
            pendingRepeatId = selectedRepeatId;
            builder.a.o = sheetView;
            final h_2 dialog = builder.a();
            // Touches outside the sheet do not close it, so it normally closes through the OK or
            // Cancel text.
            dialog.setCanceledOnTouchOutside(false);

            // Add radio-group check listener
            EditReminderRadioListener radioListener = new EditReminderRadioListener(this);
            repeatRadioGroup.setOnCheckedChangeListener(radioListener);

            // Set click action to OK repeat text
            EditReminderRepeatConfirmListener okRepeatListener = new EditReminderRepeatConfirmListener(this, repeatSelected, sheetView, dialog);
            // The OK listener gets this fragment, the shared result slot, the sheet view and the
            // dialog, so it can read the sheet and close the dialog itself.
            okRepeatText.setOnClickListener(okRepeatListener);

            // Set click action to Cancel repeat text
            EditReminderCancelListener cancelRepeatListener = new EditReminderCancelListener(this, dialog);
            // The Cancel listener gets this fragment and the dialog.
            cancelRepeatText.setOnClickListener(cancelRepeatListener);
            dialog.show();
        }

        if (v == sinceTimeCard) {
            // Set silence since time
            Calendar presentTime = Calendar.getInstance(TimeZone.getDefault());
            // The start of the silence window is picked in a 24-hour dialog opened at the current
            // time. The result is handled by a listener that receives this fragment.
            EditReminderAlarmTimeListener alarmTimeListener = new EditReminderAlarmTimeListener(this);
            new TimePickerDialog(getContext(),
                    alarmTimeListener,
                    presentTime.get(Calendar.HOUR_OF_DAY),
                    presentTime.get(Calendar.MINUTE),
                    true).show();
        }
        if (v == untilTimeCard) {
            // Set silence until time
            Calendar presentTime = Calendar.getInstance(TimeZone.getDefault());
            // The end of the silence window uses a separate listener class from the start. Both
            // pickers open at the current hour and minute.
            EditReminderTimeListener timeListener = new EditReminderTimeListener(this);
            new TimePickerDialog(getContext(),
                    timeListener,
                    presentTime.get(Calendar.HOUR_OF_DAY),
                    presentTime.get(Calendar.MINUTE),
                    true).show();
        }

        // Each weekday card toggles. If it was selected, the card turns light primary, the label
        // white with primary text, and the flag false. Otherwise the card turns white, the label
        // primary with white text, and the flag true.
        if (v == monCard) {
            // The flag is read before any colour changes and flipped last, so each tap inverts the
            // state exactly once.
            if (monSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, monCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) monLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, monLabel);
                monSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, monCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) monLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, monLabel);
                monSelected = true;
            }
        }
        if (v == tueCard) {
            if (tueSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, tueCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) tueLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, tueLabel);
                tueSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, tueCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) tueLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, tueLabel);
                tueSelected = true;
            }
        }
        if (v == wedCard) {
            if (wedSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, wedCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) wedLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, wedLabel);
                wedSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, wedCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) wedLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, wedLabel);
                wedSelected = true;
            }
        }
        if (v == thuCard) {
            if (thuSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, thuCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) thuLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, thuLabel);
                thuSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, thuCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) thuLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, thuLabel);
                thuSelected = true;
            }
        }
        if (v == friCard) {
            if (friSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, friCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) friLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, friLabel);
                friSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, friCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) friLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, friLabel);
                friSelected = true;
            }
        }
        if (v == satCard) {
            if (satSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, satCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) satLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, satLabel);
                satSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, satCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) satLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, satLabel);
                satSelected = true;
            }
        }
        if (v == sunCard) {
            if (sunSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, sunCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) sunLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, sunLabel);
                sunSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, sunCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) sunLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, sunLabel);
                sunSelected = true;
            }
        }

        // Month cards toggle with the same colour and flag pattern as the weekday cards.
        if (v == janCard) {
            if (janSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, janCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) janLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, janLabel);
                janSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, janCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) janLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, janLabel);
                janSelected = true;
            }
        }
        if (v == febCard) {
            if (febSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, febCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) febLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, febLabel);
                febSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, febCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) febLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, febLabel);
                febSelected = true;
            }
        }
        if (v == marCard) {
            if (marSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, marCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) marLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, marLabel);
                marSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, marCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) marLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, marLabel);
                marSelected = true;
            }
        }
        if (v == aprCard) {
            if (aprSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, aprCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) aprLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, aprLabel);
                aprSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, aprCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) aprLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, aprLabel);
                aprSelected = true;
            }
        }
        if (v == mayCard) {
            if (maySelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, mayCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) mayLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, mayLabel);
                maySelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, mayCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) mayLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, mayLabel);
                maySelected = true;
            }
        }
        if (v == junCard) {
            if (junSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, junCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) junLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, junLabel);
                junSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, junCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) junLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, junLabel);
                junSelected = true;
            }
        }
        if (v == julCard) {
            if (julSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, julCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) julLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, julLabel);
                julSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, julCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) julLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, julLabel);
                julSelected = true;
            }
        }
        if (v == augCard) {
            if (augSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, augCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) augLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, augLabel);
                augSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, augCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) augLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, augLabel);
                augSelected = true;
            }
        }
        if (v == sepCard) {
            if (sepSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, sepCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) sepLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, sepLabel);
                sepSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, sepCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) sepLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, sepLabel);
                sepSelected = true;
            }
        }
        if (v == octCard) {
            if (octSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, octCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) octLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, octLabel);
                octSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, octCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) octLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, octLabel);
                octSelected = true;
            }
        }
        if (v == novCard) {
            if (novSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, novCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) novLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, novLabel);
                novSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, novCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) novLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, novLabel);
                novSelected = true;
            }
        }
        if (v == decCard) {
            if (decSelected) {
                StringUtils.setCardColor(this, R.color.reminder_colorPrimaryLightColor, decCard);
                StringUtils.setDrawableColor(this, R.color.reminder_whiteColor, (GradientDrawable) decLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_colorPrimary, decLabel);
                decSelected = false;
            } else {
                StringUtils.setCardColor(this, R.color.reminder_whiteColor, decCard);
                StringUtils.setDrawableColor(this, R.color.reminder_colorPrimary, (GradientDrawable) decLabel.getBackground().getCurrent());
                StringUtils.setTextColor(this, R.color.reminder_whiteColor, decLabel);
                decSelected = true;
            }
        }
    }

    /**
     * Static, and given the fragment explicitly. It rebuilds note, repeatType and repeatValue from
     * the current widgets, and every path that compares or saves values calls it first.
     */
    public static void collectRepeatValues(EditReminderFragment instance) {

        // The note is taken from the TextInputLayout through StringUtils.textOf, not from the note
        // field, so typed text is picked up here.
        instance.note = StringUtils.textOf(instance.noteInput);

        // The unit comes from the text shown on the repeat card, trimmed, so the label's text must
        // match one of the case strings for the matching branch to run.
        instance.repeatType = instance.repeatText.getText().toString().trim();
        switch (instance.repeatType) {
            case "Once":
                // Once has no interval, so its value is fixed at "1".
                instance.repeatValue = "1";
                break;

            case "Minutes":
                instance.repeatValue = instance.minutesInput.getText().toString().trim();
                break;

            case "Hourly":
                instance.repeatValue = instance.hoursInput.getText().toString().trim();
                break;

            case "Weekly":
                // Selected days are gathered in fixed Monday-to-Sunday order, not in the order
                // they were tapped. Each selected label is passed with the list to
                // StringUtils.addText.
                ArrayList<String> selectedDays = new ArrayList<>();
                if (instance.monSelected)
                    StringUtils.addText(instance.monLabel, selectedDays);
                if (instance.tueSelected)
                    StringUtils.addText(instance.tueLabel, selectedDays);
                if (instance.wedSelected)
                    StringUtils.addText(instance.wedLabel, selectedDays);
                if (instance.thuSelected)
                    StringUtils.addText(instance.thuLabel, selectedDays);
                if (instance.friSelected)
                    StringUtils.addText(instance.friLabel, selectedDays);
                if (instance.satSelected)
                    StringUtils.addText(instance.satLabel, selectedDays);
                if (instance.sunSelected)
                    StringUtils.addText(instance.sunLabel, selectedDays);
                // The first element replaces repeatValue and each later one is appended after a
                // comma. A list [A, B, C] therefore gives "A,B,C". An empty list skips the loop
                // and leaves repeatValue unchanged.
                for (int i = 0; i < selectedDays.size(); i++) {
                    if (i == 0)
                        instance.repeatValue = selectedDays.get(0);
                    else
                        instance.repeatValue = instance.repeatValue + "," + selectedDays.get(i);
                }
                break;

            case "Monthly":
                // Months are gathered from January to December, in the same way as the weekdays.
                ArrayList<String> selectedMonths = new ArrayList<>();
                if (instance.janSelected)
                    StringUtils.addText(instance.janLabel, selectedMonths);
                if (instance.febSelected)
                    StringUtils.addText(instance.febLabel, selectedMonths);
                if (instance.marSelected)
                    StringUtils.addText(instance.marLabel, selectedMonths);
                if (instance.aprSelected)
                    StringUtils.addText(instance.aprLabel, selectedMonths);
                if (instance.maySelected)
                    StringUtils.addText(instance.mayLabel, selectedMonths);
                if (instance.junSelected)
                    StringUtils.addText(instance.junLabel, selectedMonths);
                if (instance.julSelected)
                    StringUtils.addText(instance.julLabel, selectedMonths);
                if (instance.augSelected)
                    StringUtils.addText(instance.augLabel, selectedMonths);
                if (instance.sepSelected)
                    StringUtils.addText(instance.sepLabel, selectedMonths);
                if (instance.octSelected)
                    StringUtils.addText(instance.octLabel, selectedMonths);
                if (instance.novSelected)
                    StringUtils.addText(instance.novLabel, selectedMonths);
                if (instance.decSelected)
                    StringUtils.addText(instance.decLabel, selectedMonths);
                // The same join as the weekday case; with no month selected, repeatValue keeps its
                // previous value.
                for (int i = 0; i < selectedMonths.size(); i++) {
                    if (i == 0)
                        instance.repeatValue = selectedMonths.get(0);
                    else
                        instance.repeatValue = instance.repeatValue + "," + selectedMonths.get(i);
                }
                break;

            default:
                // Yearly, and any unit text not matched above, takes its value from the years
                // input.
                instance.repeatValue = instance.yearlyInput.getText().toString().trim();
                break;
        }
    }

    /**
     * Static, taking the fragment explicitly. Builds a cancelable yes/no dialog; each button's
     * listener receives the fragment and decides whether to leave the screen or stay.
     */
    public static void showDiscardDialog(EditReminderFragment instance) {
        // Throws at once on a null fragment, before getActivity is called on it.
        Objects.requireNonNull(instance);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(instance.getActivity());
        alertDialogBuilder.setMessage("Changes will not be saved.");
        alertDialogBuilder.setTitle("Exit Without Saving?");
        // Being cancelable, the dialog can also be closed with back or an outside touch, which
        // leaves the user on the edit screen.
        alertDialogBuilder.setCancelable(true);
        // YES is handled by EditReminderNavigateListener and NO by EditReminderDismissListener;
        // neither saves anything in the code shown here.
        alertDialogBuilder.setPositiveButton("YES", new EditReminderNavigateListener(instance));
        alertDialogBuilder.setNegativeButton("NO", new EditReminderDismissListener(instance));
        alertDialogBuilder.create().show();
    }
}
