/*
 * For one user, passes each enabled reminder to ReminderScheduler.advanceReminder and then queues
 * it to be written back through the repository.
 */
package app.reminder.scheduler;

import android.app.Application;

import app.sync.ReminderScheduler;
import app.reminder.model.Reminder;
import app.reminder.repository.ReminderRepository;

import java.util.List;

public final class RescheduleRemindersTask implements Runnable {

  public final ReminderRepository repository;
  public final long userId;
  public final Application application;

  public RescheduleRemindersTask(final ReminderRepository repository,
    final long userId,
    final Application application) {
    this.repository = repository;
    this.userId = userId;
    this.application = application;
  }

  @Override public void run() {
    final List<Reminder> reminders = repository.getRemindersByUser(userId);
    for (Reminder reminder : reminders) {
      // Disabled reminders are skipped entirely, neither advanced nor rewritten.
      if (reminder.enabled) {
        ReminderScheduler.advanceReminder(application.getBaseContext(), reminder, false);
        // Queued after advanceReminder returns, so the same object, with whatever state it then
        // holds, is stored later on the write executor.
        repository.insertReminder(reminder);
      }
    }
  }
}
