/*
 * Builds and saves one reminder from a form. onCreateView inflates the layout, takes the
 * activity-scoped ReminderViewModel and stores every card, text and input in public fields.
 * onViewCreated then fills in the current date, weekday and time, sets the repeat label to "Once"
 * and makes this fragment the click listener of every card, so onCreateView has to run first.
 * onClick opens the date and time pickers and the repeat-type dialog, each handed this fragment
 * through a listener object, and flips the weekday and month selection flags and their colours.
 * The save menu item checks the input for the current repeat label, encodes it as repeatValue,
 * then inserts, schedules and selects the Reminder and navigates to the reminder list.
 */
package com.app.reminder.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import b.b.c.h_2;

import app.reminder.listener.AddReminderCancelListener;
import app.reminder.listener.AddReminderDateListener;
import app.reminder.listener.AddReminderEndTimeListener;
import app.reminder.listener.AddReminderRepeatConfirmListener;
import app.reminder.listener.AddReminderRepeatListener;
import app.reminder.listener.AddReminderSecondTimeListener;
import app.reminder.listener.AddReminderStartTimeListener;

import app.sync.ReminderScheduler;
import app.reminder.model.Reminder;
import app.reminder.scheduler.DateHelper;
import app.reminder.viewmodel.ReminderViewModel;
import app.util.StringUtils;

import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutionException;

/**
 * A single onClick serves every card by comparing the clicked view with each card field by
 * reference, so all cards must be found before onViewCreated registers them.
 */
public class AddReminderFragment extends Fragment implements View.OnClickListener {

    /**
     * Obtained with requireActivity() as owner, so it is the same instance every fragment of that
     * activity gets from ViewModelProvider; saving inserts through it and sets its
     * selectedReminder.
     */
    public ReminderViewModel viewModel;
    public MaterialCardView dateCard, timeCard, repeatCard;
    public MaterialCardView sinceTimeCard, untilTimeCard;
    public TextInputLayout noteLayout;
    public TextView dateText, timeText, repeatText;
    public TextView sinceTimeText, untilTimeText;

    /**
     * defaultRepeatId is the radio button checked each time the repeat dialog opens, and
     * selectedRepeatId is reset to it at that moment; onCreateView gives defaultRepeatId and
     * fallbackRepeatId the same id.
     */
    public int selectedRepeatId, defaultRepeatId, fallbackRepeatId;
    /**
     * Re-assigned from a freshly inflated sheet on every opening of the repeat dialog, so they
     * refer only to the most recently shown dialog.
     */
    public RadioGroup repeatRadioGroup;
    public TextView repeatCancelText, repeatOkText;

    public LinearLayout minutesLayout, hoursLayout, weekdaysLayout, monthlyLayout, yearlyLayout, silenceLayout;
    /**
     * Read as text at save time: minutesInput for "Minutes", hoursInput for "Hourly" and
     * yearsInput for "Yearly", with the trimmed content becoming repeatValue.
     */
    public EditText minutesInput, hoursInput, yearsInput;
    public MaterialCardView monCard, tueCard, wedCard, thuCard, friCard, satCard, sunCard;
    public TextView monText, tueText, wedText, thuText, friText, satText, sunText;
    public MaterialCardView janCard, febCard, marCard, aprCard, mayCard, junCard, julCard, augCard, sepCard, octCard, novCard, decCard;
    public TextView janText, febText, marText, aprText, mayText, junText, julText, augText, sepText, octText, novText, decText;
    /**
     * Starts as an empty Reminder in onViewCreated and is replaced by the fully built one on save,
     * which then receives the id returned by insert.
     */
    public Reminder reminder;
    /**
     * Both are computed from one Calendar instance in onViewCreated and passed as they stand to
     * the Reminder on save.
     */
    public long startDate,startTime;
    /**
     * Selection state for the weekday cards; onClick flips a flag together with its card's
     * colours, and the save path reads only the flags, never the colours.
     */
    public boolean monSelected=false, tueSelected=false, wedSelected=false ,thuSelected=false ,friSelected=false, satSelected=false, sunSelected=false;
    /**
     * Same scheme for the twelve month cards, read by the "Monthly" branch of the save path.
     */
    public boolean janSelected=false, febSelected=false, marSelected=false ,aprSelected=false ,maySelected=false, junSelected=false,julSelected=false,augSelected=false,sepSelected=false,octSelected=false,novSelected=false,decSelected=false;
    /**
     * Keeps the toast most recently made by showToast; each call replaces the reference.
     */
    public Toast toast;
    /**
     * Encoded repeat parameter: "1" for "Once", the interval text for "Minutes", "Hourly" and
     * "Yearly", or a comma-joined list of card labels for "Weekly" and "Monthly". Because it is a
     * field, a save attempt stopped by validation can leave that attempt's value here until the
     * next save overwrites it.
     */
    public String repeatValue="1";
    /**
     * The silence window (millis since midnight), set by the since / until time listeners and
     * passed to the Reminder as they stand; 0 when not picked.
     */
    public long sinceTime=0;
    public long untilTime=0;

    /*
     * On Item Selected Listener
     * @Param MenuItem
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled; every path, a successful save included, ends by returning
        // false, so the selection is never reported as consumed.
        if (item.getItemId() == R.id.action_save_reminder) {
            // A note is required: an empty result from StringUtils.inputText stops the save with a
            // toast and changes nothing else.
            String noteInput = StringUtils.inputText(noteLayout);
            if (noteInput.length() == 0) {
                showToast("Enter Reminder Note...");
            } else {

                // The repeat type comes from the visible label of repeatText, trimmed and compared
                // with exact strings, so whatever sets that label must use these literals; a label
                // matching none of them skips every check and saves whatever repeatValue already
                // holds.
                if (repeatText.getText().toString().trim().equals("Once")) {
                    repeatValue = "1";
                } else if (repeatText.getText().toString().trim().equals("Minutes")) {
                    repeatValue = minutesInput.getText().toString().trim();
                    // The empty check runs first so parseInt never sees an empty string; the
                    // minimum is 3, so "2" is refused and "3" accepted.
                    if (repeatValue.length() == 0 || (Integer.parseInt(repeatValue) < 3)) {
                        showToast("Repeat interval should not be less than 3");
                        return false;
                    }
                } else if (repeatText.getText().toString().trim().equals("Hourly")) {
                    repeatValue = hoursInput.getText().toString().trim();
                    // Checked as text, not parsed: an empty field or exactly "0" is refused, and
                    // any other text is stored as typed after trimming, e.g. " 12 " becomes "12".
                    if (repeatValue.equals("0") || repeatValue.length() == 0) {
                        showToast("Hours should not be 0");
                        return false;
                    }
                } else if (repeatText.getText().toString().trim().equals("Weekly")) {
                    // At least one weekday flag must be set, which also ensures the join loop
                    // below runs at least once and overwrites repeatValue.
                    if (monSelected || tueSelected || wedSelected || thuSelected || friSelected ||
                            satSelected || sunSelected) {
                        //mon,tue,wed -
                        ArrayList weekdayList = new ArrayList<String>();
                        if (monSelected) {
                            StringUtils.addText(monText, weekdayList);
                        }
                        if (tueSelected) {
                            StringUtils.addText(tueText, weekdayList);
                        }
                        if (wedSelected) {
                            StringUtils.addText(wedText, weekdayList);
                        }
                        if (thuSelected) {
                            StringUtils.addText(thuText, weekdayList);
                        }
                        if (friSelected) {
                            StringUtils.addText(friText, weekdayList);
                        }
                        if (satSelected) {
                            StringUtils.addText(satText, weekdayList);
                        }
                        if (sunSelected) {
                            StringUtils.addText(sunText, weekdayList);
                        }
                        // Joins the collected entries with "," and no spaces: entries A, B and C
                        // become "A,B,C", and a single entry is stored alone with no comma.
                        for (int i = 0; i < weekdayList.size(); i++) {
                            if (i == 0) {
                                repeatValue = (String) weekdayList.get(0);
                            } else {
                                repeatValue = repeatValue + "," + weekdayList.get(i);
                            }
                        }
                    } else {
                        showToast("Please select minimum one day");
                        return false;
                    }
                }else if(repeatText.getText().toString().trim().equals("Monthly")){
                    // Same rule for months: at least one flag must be set, otherwise a toast is
                    // shown and nothing is saved.
                    if(janSelected || febSelected || marSelected || aprSelected || maySelected ||
                            junSelected || julSelected || augSelected || sepSelected || octSelected
                            || novSelected || decSelected){
                        // Entries are collected January to December regardless of tap order and
                        // joined below in the same "A,B" form as the weekdays.
                        ArrayList monthList = new ArrayList<String>();
                        if(janSelected){
                            StringUtils.addText(janText,monthList);
                        }if(febSelected){
                            StringUtils.addText(febText,monthList);
                        }if(marSelected){
                            StringUtils.addText(marText,monthList);
                        }if(aprSelected){
                            StringUtils.addText(aprText,monthList);
                        }if(maySelected){
                            StringUtils.addText(mayText,monthList);
                        }if(junSelected){
                            StringUtils.addText(junText,monthList);
                        }if(julSelected){
                            StringUtils.addText(julText,monthList);
                        }if(augSelected){
                            StringUtils.addText(augText,monthList);
                        }if(sepSelected){
                            StringUtils.addText(sepText,monthList);
                        }if(octSelected){
                            StringUtils.addText(octText,monthList);
                        }if(novSelected){
                            StringUtils.addText(novText,monthList);
                        }if(decSelected){
                            StringUtils.addText(decText,monthList);
                        }
                        for (int i=0;i<monthList.size();i++){
                            if(i==0){
                                repeatValue = (String) monthList.get(0);;
                            }else{
                                repeatValue = repeatValue + "," + monthList.get(i);
                            }
                        }
                    }else{
                        showToast("Please select minimum one month");
                        return false;
                    }
                }else if(repeatText.getText().toString().trim().equals("Yearly")){
                    // Same text check as the hourly branch: empty or exactly "0" is refused, and
                    // anything else is kept as typed after trimming.
                    repeatValue = yearsInput.getText().toString().trim();
                    if (repeatValue.equals("0") || repeatValue.length() == 0) {
                        showToast("Years should not be 0");
                        return false;
                    }
                }
                // The repeat label text is stored next to repeatValue, so the two strings together
                // describe the schedule. The user id must be held in ReminderScheduler.userInfo as
                // a Long, or the cast throws ClassCastException. sinceTime and untilTime are
                // passed as they stand.
                reminder = new Reminder((Long) ReminderScheduler.userInfo.get("USER_ID"), noteInput, startDate, startTime,repeatValue,
                        repeatText.getText().toString().trim(),sinceTime,untilTime,true);

                try {
                    // Order matters: the row is inserted first so its returned id can be copied
                    // onto the reminder before it is scheduled and before it becomes the selected
                    // reminder. If one of the caught exceptions is thrown, the remaining steps,
                    // navigation included, are skipped, a message is shown and the form stays open
                    // with its input.
                    long id = viewModel.insert(reminder);
                    reminder.id = id;
                    ReminderScheduler.advanceReminder(requireContext(), reminder, false);
                    viewModel.selectedReminder.update(reminder);
                    // Leaves the form only after insert, scheduling and selection have all
                    // completed without one of the caught exceptions.
                    Navigation.findNavController(getView()).navigate(R.id.action_addReminder_to_listOfReminder, null, null);
                } catch (ExecutionException e) {
                    // viewModel.insert declares ExecutionException and InterruptedException; if
                    // insert itself throws, reminder.id is never assigned and no navigation
                    // happens.
                    e.printStackTrace();
                    showToast("Reminder Not Saved");
                } catch (InterruptedException e) {
                    // Restores the thread's interrupt flag, which catching InterruptedException
                    // clears, so code higher up the stack can still see the interruption.
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                    showToast("Reminder Not Saved");
                }
            }
        }
        return false;
    }

    /**
     * Runs after onCreateView has filled the fields; it sets the form to the present moment and
     * registers the click handlers, so each new view starts with "Once" and the current date and
     * time.
     */
    @Override
    public void onViewCreated(View v, Bundle s) {
        // A blank placeholder until the save path builds the real Reminder.
        reminder = new Reminder();
        Calendar calendar = Calendar.getInstance();
        // One format call yields date, weekday and time in a single string separated by " / ", so
        // all three come from the same instant; month and weekday names follow the device's
        // default locale, and the time uses a 12-hour clock with an AM/PM marker.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy / EEEE / hh:mm a");
        String date = sdf.format(calendar.getTime());

        // Split on the same " / " separator: index 0 is the "dd MMM yyyy" part, 1 the full weekday
        // name and 2 the "hh:mm a" time.
        String text[] = date.split(" / ");
        dateText.setText(text[0]);
        // The weekday goes on a second line of dateText, after a newline and a space.
        dateText.append(StringUtils.newBuilder("\n ").append(text[1]).toString());
        timeText.setText(text[2]);
        // Matches the "Once" branch of the save path, so a form whose repeat label is never
        // changed saves with repeatValue "1".
        repeatText.setText("Once");

        // The hour of day is passed already multiplied by 60, so hour 14 is passed as 840; the
        // same calendar also feeds startDate below.
        startTime = StringUtils.timeMillis(calendar, 12, calendar.get(Calendar.HOUR_OF_DAY) * 60,
                60, 1000);
        startDate = DateHelper.dateMillis(calendar);

        // Every card points at this fragment, and onClick tells them apart by reference.
        dateCard.setOnClickListener(this);
        timeCard.setOnClickListener(this);
        repeatCard.setOnClickListener(this);

        sinceTimeCard.setOnClickListener(this);
        untilTimeCard.setOnClickListener(this);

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
    }

    /**
     * Independent if blocks, one per card, each comparing by reference; since the cards are
     * distinct views, one click runs exactly one block.
     */
    @Override
    public void onClick(View view) {

        //date card clicked
        if (view == dateCard) {
            // Get Current Date
            Calendar c = Calendar.getInstance();
            // Opens at today's date; Calendar's zero-based MONTH matches the zero-based month
            // DatePickerDialog expects, and the listener also receives the same Calendar c.
            DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(),
                    new AddReminderDateListener(this,c),
                    c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();

        }

        //time card clicked
        if (view == timeCard) {

            // Get Current Time
            Calendar calendar = Calendar.getInstance();
            // Opens at the current clock time in 24-hour mode, not at the previously chosen time;
            // AddReminderStartTimeListener receives the result.
            TimePickerDialog timePickerDialog = new TimePickerDialog(requireContext(),
                    new AddReminderStartTimeListener(this), calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),true);
            timePickerDialog.show();
        }

        //repeat card clicked
        if (view == repeatCard) {
            final h_2.a_2 builder = new h_2.a_2(requireContext());
            // Inflated anew on each click with no parent, so each opening gets its own views and
            // the three fields below are re-pointed at them.
            View sheetView = getLayoutInflater().inflate(R.layout.reminder_select_repeat_unit,null);
            repeatRadioGroup = sheetView.findViewById(R.id.radioGroup_repeat_selection_reminder);
            repeatCancelText = sheetView.findViewById(R.id.tv_cancel_select_repeat_reminder);
            repeatOkText = sheetView.findViewById(R.id.tv_ok_select_repeat_reminder);
            // A one-element array gives the confirm listener a slot it can write into even though
            // the local is final; this method does not read it afterwards.
            final String[] selectedRepeat = new String[1];// selected repeat type(Minutes,Weekly, etc)

            // The default button is checked and selectedRepeatId reset before the change listener
            // is attached below, so this initial check is not reported to
            // AddReminderRepeatListener.
            repeatRadioGroup.check(defaultRepeatId);
            selectedRepeatId = defaultRepeatId;
            builder.a.o = sheetView;
            h_2 dialog = builder.a();
            // A tap outside the sheet does not close it; the OK and Cancel texts wired below are
            // handed the dialog to act on.
            dialog.setCanceledOnTouchOutside(false);

            repeatRadioGroup.setOnCheckedChangeListener(new AddReminderRepeatListener(this));

            repeatOkText.setOnClickListener(new AddReminderRepeatConfirmListener(this,selectedRepeat,sheetView,dialog));

            repeatCancelText.setOnClickListener(new AddReminderCancelListener(this,dialog));

            dialog.show();
        }

        //since card clicked
        if(view == sinceTimeCard){
            // Get Current Time
            Calendar calendar = Calendar.getInstance();
            // Picks the start of the silence window, handled by AddReminderEndTimeListener; like
            // the other pickers it opens at the current time in 24-hour mode.
            TimePickerDialog timePickerDialog = new TimePickerDialog(requireContext(),
                    new AddReminderEndTimeListener(this), calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),true);
            timePickerDialog.show();
        }

        //until time card clicked
        if(view == untilTimeCard){
            // Get Current Time
            Calendar calendar = Calendar.getInstance();
            // Picks the end of the silence window, handled by AddReminderSecondTimeListener.
            TimePickerDialog timePickerDialog = new TimePickerDialog(requireContext(),
                    new AddReminderSecondTimeListener(this), calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),true);
            timePickerDialog.show();
        }


        // Tapping a day card flips its flag and swaps two colour schemes. Selected means a white
        // card, a primary-coloured text background and white text; unselected means a light
        // primary card, a white text background and primary text. The text's background, as
        // returned by getCurrent(), must be a GradientDrawable or the cast throws
        // ClassCastException.
        if(view == monCard){
            if(monSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,monCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable) monText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,monText);
                monSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,monCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)monText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,monText);
                monSelected = true;
            }

        }if(view == tueCard){
            // Same toggle as Monday; each weekday block touches only its own card, text and flag.
            if(tueSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,tueCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)tueText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,tueText);
                tueSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,tueCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)tueText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,tueText);
                tueSelected = true;
            }

        }if(view == wedCard){
            if(wedSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,wedCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)wedText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,wedText);
                wedSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,wedCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)wedText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,wedText);
                wedSelected = true;
            }

        }if(view == thuCard){
            if(thuSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,thuCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)thuText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,thuText);
                thuSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,thuCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)thuText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,thuText);
                thuSelected = true;
            }

        }if(view == friCard){
            if(friSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,friCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)friText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,friText);
                friSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,friCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)friText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,friText);
                friSelected = true;
            }

        }if(view == satCard){
            if(satSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,satCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)satText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,satText);
                satSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,satCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)satText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,satText);
                satSelected = true;
            }

        }if(view == sunCard){
            if(sunSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,sunCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)sunText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,sunText);
                sunSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,sunCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)sunText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,sunText);
                sunSelected = true;
            }

        }if(view == janCard){
            // Month cards use the same toggle and colours as the weekday cards, and their flags
            // feed the "Monthly" branch of the save path.
            if(janSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,janCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)janText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,janText);
                janSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,janCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)janText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,janText);
                janSelected = true;
            }

        }if(view == febCard){
            if(febSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,febCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)febText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,febText);
                febSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,febCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)febText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,febText);
                febSelected = true;
            }

        }if(view == marCard){
            if(marSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,marCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)marText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,marText);
                marSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,marCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)marText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,marText);
                marSelected = true;
            }

        }if(view == aprCard){
            if(aprSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,aprCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)aprText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,aprText);
                aprSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,aprCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)aprText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,aprText);
                aprSelected = true;
            }

        }if(view == mayCard){
            if(maySelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,mayCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)mayText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,mayText);
                maySelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,mayCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)mayText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,mayText);
                maySelected = true;
            }

        }if(view == junCard){
            if(junSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,junCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)junText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,junText);
                junSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,junCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)junText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,junText);
                junSelected = true;
            }

        }if(view == julCard){
            if(julSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,julCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)julText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,julText);
                julSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,julCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)julText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,julText);
                julSelected = true;
            }

        }if(view == augCard){
            if(augSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,augCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)augText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,augText);
                augSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,augCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)augText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,augText);
                augSelected = true;
            }

        }if(view == sepCard){
            if(sepSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,sepCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)sepText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,sepText);
                sepSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,sepCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)sepText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,sepText);
                sepSelected = true;
            }

        }if(view == octCard){
            if(octSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,octCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)octText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,octText);
                octSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,octCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)octText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,octText);
                octSelected = true;
            }

        }if(view == novCard){
            if(novSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,novCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)novText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,novText);
                novSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,novCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)novText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,novText);
                novSelected = true;
            }

        }if(view == decCard){
            // Last of the twelve month toggles; each block changes only its own month, so any mix
            // of months can be selected.
            if(decSelected){
                StringUtils.setCardColor(this,R.color.reminder_colorPrimaryLightColor,decCard);
                StringUtils.setDrawableColor(this,R.color.reminder_whiteColor, (GradientDrawable)decText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_colorPrimary,decText);
                decSelected = false;
            }else{
                StringUtils.setCardColor(this,R.color.reminder_whiteColor,decCard);
                StringUtils.setDrawableColor(this,R.color.reminder_colorPrimary, (GradientDrawable)decText.getBackground().getCurrent());
                StringUtils.setTextColor(this,R.color.reminder_whiteColor,decText);
                decSelected = true;
            }

        }
    }

    /*
     * To Show Short Time Toast
     * @Param msg -> Message
     * */
    public final void showToast(String msg) {
        // Called from click and menu callbacks; requireContext() throws IllegalStateException if
        // the fragment is no longer attached to a context.
        toast = Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT);
        // Centres the message on screen instead of the default position near the bottom.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onCreate(Bundle s) {
        // Without setHasOptionsMenu(true) the fragment would receive neither onCreateOptionsMenu
        // nor onOptionsItemSelected, and the save action could not be reached.
        super.onCreate(s);
        // For Menu Options
        setHasOptionsMenu(true);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu must contain action_save_reminder, the only item onOptionsItemSelected
        // acts on.
        inflater.inflate(R.menu.reminder_main, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.reminder_fragment_add, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(ReminderViewModel.class);
        dateCard = view.findViewById(R.id.cv_date_reminder);
        timeCard = view.findViewById(R.id.cv_time_reminder);
        repeatCard = view.findViewById(R.id.cv_repeat_reminder);
        noteLayout = view.findViewById(R.id.et_reminder_note_reminder);
        dateText = view.findViewById(R.id.tv_date_reminder);
        timeText = view.findViewById(R.id.tv_time_reminder);
        repeatText = view.findViewById(R.id.tv_repeat_reminder);

        defaultRepeatId = R.id.radio_button_1;
        fallbackRepeatId = R.id.radio_button_1;

        minutesLayout = view.findViewById(R.id.ly_select_repeat_minutes);
        minutesInput = view.findViewById(R.id.et_select_repeat_minutes_reminder);
        hoursLayout = view.findViewById(R.id.ly_select_repeat_hours);
        hoursInput = view.findViewById(R.id.et_select_repeat_hours_reminder);

        weekdaysLayout = view.findViewById(R.id.ly_select_repeat_weekdays);
        // Each weekday card is paired with the text view inside it: onClick recolours that text
        // view, and the save path adds its label when the day is selected.
        monCard = view.findViewById(R.id.cv_select_repeat_mon_reminder);
        monText = view.findViewById(R.id.tv_select_repeat_mon_reminder);
        tueCard = view.findViewById(R.id.cv_select_repeat_tue_reminder);
        tueText = view.findViewById(R.id.tv_select_repeat_tue_reminder);
        wedCard = view.findViewById(R.id.cv_select_repeat_wed_reminder);
        wedText = view.findViewById(R.id.tv_select_repeat_wed_reminder);
        thuCard = view.findViewById(R.id.cv_select_repeat_thu_reminder);
        thuText = view.findViewById(R.id.tv_select_repeat_thu_reminder);
        friCard = view.findViewById(R.id.cv_select_repeat_fri_reminder);
        friText = view.findViewById(R.id.tv_select_repeat_fri_reminder);
        satCard = view.findViewById(R.id.cv_select_repeat_sat_reminder);
        satText = view.findViewById(R.id.tv_select_repeat_sat_reminder);
        sunCard = view.findViewById(R.id.cv_select_repeat_sun_reminder);
        sunText = view.findViewById(R.id.tv_select_repeat_sun_reminder);

        monthlyLayout = view.findViewById(R.id.ly_select_repeat_monthly);
        // Month cards and texts are paired the same way as the weekday ones.
        janCard = view.findViewById(R.id.cv_select_repeat_jan_reminder);
        janText = view.findViewById(R.id.tv_select_repeat_jan_reminder);
        febCard = view.findViewById(R.id.cv_select_repeat_feb_reminder);
        febText = view.findViewById(R.id.tv_select_repeat_feb_reminder);
        marCard = view.findViewById(R.id.cv_select_repeat_mar_reminder);
        marText = view.findViewById(R.id.tv_select_repeat_mar_reminder);
        aprCard = view.findViewById(R.id.cv_select_repeat_apr_reminder);
        aprText = view.findViewById(R.id.tv_select_repeat_apr_reminder);
        mayCard = view.findViewById(R.id.cv_select_repeat_may_reminder);
        mayText = view.findViewById(R.id.tv_select_repeat_may_reminder);
        junCard = view.findViewById(R.id.cv_select_repeat_jun_reminder);
        junText = view.findViewById(R.id.tv_select_repeat_jun_reminder);
        julCard = view.findViewById(R.id.cv_select_repeat_jul_reminder);
        julText = view.findViewById(R.id.tv_select_repeat_jul_reminder);
        augCard = view.findViewById(R.id.cv_select_repeat_aug_reminder);
        augText = view.findViewById(R.id.tv_select_repeat_aug_reminder);
        sepCard = view.findViewById(R.id.cv_select_repeat_sep_reminder);
        sepText = view.findViewById(R.id.tv_select_repeat_sep_reminder);
        octCard = view.findViewById(R.id.cv_select_repeat_oct_reminder);
        octText = view.findViewById(R.id.tv_select_repeat_oct_reminder);
        novCard = view.findViewById(R.id.cv_select_repeat_nov_reminder);
        novText = view.findViewById(R.id.tv_select_repeat_nov_reminder);
        decCard = view.findViewById(R.id.cv_select_repeat_dec_reminder);
        decText = view.findViewById(R.id.tv_select_repeat_dec_reminder);

        yearlyLayout = view.findViewById(R.id.ly_select_repeat_yearly);
        yearsInput = view.findViewById(R.id.et_select_repeat_yearly_reminder);
        // The silence section and its since and until cards and texts; onViewCreated makes both
        // cards clickable.
        silenceLayout = view.findViewById(R.id.ly_select_repeat_silence_time_reminder);
        sinceTimeCard = view.findViewById(R.id.cv_select_repeat_pick_since_time_reminder);
        sinceTimeText = view.findViewById(R.id.tv_select_repeat_pick_since_time_reminder);
        untilTimeCard = view.findViewById(R.id.cv_select_repeat_pick_until_time_reminder);
        untilTimeText = view.findViewById(R.id.tv_select_repeat_pick_until_time_reminder);

        // The returned view is the one onViewCreated receives next, with all the fields above
        // already set.
        return view;
    }
}
